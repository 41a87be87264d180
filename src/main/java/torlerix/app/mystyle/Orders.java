/*
 * Holds one order exactly as the API delivered it, with every field kept as a String, including
 * amounts and dates. HomeFragment builds instances through the constructor, passing JSON values in
 * a fixed key order. OrderAdapter reads them through the getters and parses the three date strings
 * as seconds.
 */
package torlerix.app.mystyle;

public class Orders {

    /**
     * Mid identifies the order. HomeFragment uses it to skip orders already in its list, and
     * OrderAdapter passes it to FeedbackActivity as "orderid".
     */
    private String Mid;
    private String Status;
    private String OrderGivenBy;
    private String OrderGivenFor;
    private String Item;
    private String Measurement;
    private String Notes;
    /**
     * The three date fields hold seconds as decimal text, or an empty string; OrderAdapter parses
     * any non-empty value with Long.parseLong.
     */
    private String OrderDate;
    private String DeadLineDate;
    private String DeliveredDate;
    private String Tags;
    /**
     * Amount, Paid and Balance are stored as received, and nothing here relates the three values
     * to each other.
     */
    private String Amount;
    private String Paid;
    private String Balance;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getPaid() {
        return Paid;
    }

    public void setPaid(String paid) {
        Paid = paid;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    /**
     * The parameters follow the JSON key order used in HomeFragment, from mid through balance. All
     * fourteen are Strings, so two swapped arguments still compile, and every call site must keep
     * this order.
     */
    public Orders(String mid, String status, String orderGivenBy, String orderGivenFor, String item, String measurement, String notes, String orderDate, String deadLineDate, String deliveredDate, String tags, String amount, String paid, String balance) {
        Mid = mid;
        Status = status;
        OrderGivenBy = orderGivenBy;
        OrderGivenFor = orderGivenFor;
        Item = item;
        Measurement = measurement;
        Notes = notes;
        OrderDate = orderDate;
        DeadLineDate = deadLineDate;
        DeliveredDate = deliveredDate;
        Tags = tags;
        Amount = amount;
        Paid = paid;
        Balance = balance;
    }


    public String getMid() {
        return Mid;
    }

    public void setMid(String mid) {
        Mid = mid;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOrderGivenBy() {
        return OrderGivenBy;
    }

    public void setOrderGivenBy(String orderGivenBy) {
        OrderGivenBy = orderGivenBy;
    }

    public String getOrderGivenFor() {
        return OrderGivenFor;
    }

    public void setOrderGivenFor(String orderGivenFor) {
        OrderGivenFor = orderGivenFor;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getMeasurement() {
        return Measurement;
    }

    public void setMeasurement(String measurement) {
        Measurement = measurement;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public String getDeadLineDate() {
        return DeadLineDate;
    }

    public void setDeadLineDate(String deadLineDate) {
        DeadLineDate = deadLineDate;
    }

    public String getDeliveredDate() {
        return DeliveredDate;
    }

    public void setDeliveredDate(String deliveredDate) {
        DeliveredDate = deliveredDate;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

}
