package member;

/**
 * Member recharge entry: there is no in-app recharge, so it only tells the user so.
 */
public interface RechargeHandler {
    /** The confirm action of the recharge dialog (the same role as parser.ImageSizeParser). */
    void onConfirm();
}
