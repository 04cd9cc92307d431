package app.profile;

/**
 * One Ask-Astro order as the askastro and askastro_new tables hold it (SQLiteDBManager,
 * SyncDatabase). The JSON fields carry the asker's profile, the chosen categories and the answer
 * as text. couponAdded must be set before the row is written.
 */
public final class AskedQuestion {
    public int id;
    public String qid;
    public String profileJson;
    public String categoryJson;
    public String answerJson;
    public String email;
    public String mobile;
    public String language;
    public String status;
    public String payment;
    public String coupon;
    public Boolean couponAdded;
    public Boolean answered;
    public int nQuestion;
    public int amount;
    public int discount;
    public int afterDiscountAmount;
    public int serverId;
}
