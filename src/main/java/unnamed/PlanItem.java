package unnamed;

/**
 * One fund fixed-investment plan, as the plan query returns it.
 */
public class PlanItem {
    public String planId;
    public String code;
    public String type;
    public String name;
    public String ownedDays;
    public String startDate;
    public String endDate;
    public String state;
    public String count;
    public String unit;
    public String note;
    public String scCount;
    public String amount;
}
