/*
 * Integer ids that bindings pass to setVariable and notifyPropertyChanged to name a layout
 * variable, each constant fixing one number per variable name.
 */
package brimetro.thundercloud.com.proclehealthworks;

/**
 * Ids of the layouts' binding variables, as the bindings use them. Ids 1, 13, 17 and 21 are used
 * by single bindings for variables whose names are already taken by another id (circle,
 * paymentListInfo, message), so they have no name here.
 */
public class BR {
  /**
   * Zero names no single variable; it is kept apart from every variable id.
   */
  public static final int _all = 0;

  /**
   * Bindings compare raw numbers, not these names: for example, CircleRowItemBinding matches 3 and
   * 8, and InviteMembersBindingImpl matches 6 and 10, so renumbering an id breaks those literal
   * checks.
   */
  public static final int chatItem = 2;

  public static final int circle = 3;

  public static final int eventInfo = 4;

  public static final int feedbacks = 5;

  public static final int fragment = 6;

  public static final int groupCircleDetails = 7;

  public static final int presenter = 8;

  public static final int tagList = 9;

  public static final int itemModel = 10;

  public static final int invoice = 11;

  public static final int invoiceDetails = 12;

  public static final int feedInfo = 14;

  public static final int message = 15;

  public static final int notificationInfo = 16;

  public static final int cardResponse = 18;

  public static final int paymentListInfo = 19;

  public static final int privateCircle = 20;

  public static final int userInfo = 22;
}
