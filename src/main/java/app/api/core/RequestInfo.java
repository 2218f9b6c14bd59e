package app.api.core;

/**
 * The request an API exception belongs to; the exceptions take it but do not read it.
 */
public class RequestInfo {
}
