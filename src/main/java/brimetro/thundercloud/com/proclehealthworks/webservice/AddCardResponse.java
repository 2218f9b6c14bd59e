/*
 * Empty subclass of BaseResponse that gives the add-card reply its own type.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;

public class AddCardResponse extends BaseResponse {

}
