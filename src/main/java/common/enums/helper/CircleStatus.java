/*
 * An identity mapping between enum ints and their server values, a shift from one-based values to
 * zero-based positions for switches, and fixed arrays of the valid km and media type values.
 */
package common.enums.helper;

/**
 * The app's small enums are handled as ints: each constant is its ordinal + 1, and that int is
 * also what the server sends and receives for it, so value() is the same int both ways and
 * ordinal() is one less. The tables, as the callers read them:
 * <ul>
 * <li>Resource status: 1 success, 2 error, 3 loading (Resource's factories).</li>
 * <li>Circle type, the feed's sharedType and the colour of initials: 1 default, 2 private,
 * 3 group, 4 join (FeedAdapter passes sharedType where ImageLoader compares value(2..4), and
 * FeedAdapter.setCircleColor switches on ordinal 0..2 for the same colours).</li>
 * <li>Private circle status and connect status: 1 invitation received (accept/decline),
 * 2 not connected (connect; the feed opens other owners' circles with "2"), 3 connected (no
 * buttons; Patient reports 3), 4 invited (after InvitePrivateCircleTask).</li>
 * <li>Group circle status: 1 not a member (join), 2 requested, 3 member (read only), 4 invited
 * (accept/decline); group member status: 2 requested (accept/decline), 3 member, 4 invited
 * (GroupCircleDetailsActivity, NonConnectedPrivateCircleDetailsActivity, CircleAdapter).</li>
 * <li>Group circle option: 1 join request, 2 accept, 3 decline, 4 delete
 * (GroupCircleOptionListener); card result: 1 deleted, 2 set as default (PaymentsActivity).</li>
 * <li>Km type: 1 personal, 2 private circles, 3 group circles; media type: 1 audio, 2 video,
 * 3 doc, 4 written, 5 sms, in the order of the feed's filters and card types
 * (DashboardActivity, FeedAdapter).</li>
 * </ul>
 */
public class CircleStatus {

    /**
     * The int a constant is sent and compared as.
     */
    public static int value(int constant) {
        // Returns its argument unchanged, so a caller may pass either a constant or a server
        // value.
        return constant;
    }

    /**
     * The zero-based position of a constant, as the switches use it.
     */
    public static int ordinal(int value) {
        // There is no range check: 3 gives 2, while 0 or a negative value gives a negative
        // position.
        return value - 1;
    }

    public static int[] kmTypeValues() {
        // Returns a new array on every call, so a caller may modify the result without affecting
        // others.
        return new int[]{1, 2, 3};
    }

    public static int[] mediaTypeValues() {
        // Five values in ascending order; index i holds the value i + 1.
        return new int[]{1, 2, 3, 4, 5};
    }
}
