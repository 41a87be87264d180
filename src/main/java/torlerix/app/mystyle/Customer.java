/*
 * Holds one customer's record as seven strings that the constructor sets once and the getters read
 * back. Age and mobile are strings too, so nothing here parses or checks them. AdaptersTest
 * expects a customer card to show every field, and that includes empty notes.
 */
package torlerix.app.mystyle;

public class Customer {

    private String Name;
    private String Age;
    private String Gender;
    private String Mobile;
    private String Address;
    private String Notes;
    private String Tags;

    /**
     * Stores each argument exactly as given, with no trimming or validation, so null or empty
     * values pass straight through.
     */
    public Customer(String name, String age, String gender, String mobile, String address, String notes, String tags) {
        Name = name;
        Age = age;
        Gender = gender;
        Mobile = mobile;
        Address = address;
        Notes = notes;
        Tags = tags;
    }

    public String getName() {
        return Name;
    }

    public String getAge() {
        return Age;
    }

    public String getGender() {
        return Gender;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getAddress() {
        return Address;
    }

    public String getNotes() {
        return Notes;
    }

    public String getTags() {
        return Tags;
    }

}
