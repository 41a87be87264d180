/*
 * Holds one catalog item's name, model, notes, price and image URL as strings. The constructor
 * sets them once, and after that they are only read back through the getters.
 */
package torlerix.app.mystyle;

public class Catalog {

    private String Name;
    private String Model;
    private String Notes;
    private String Price;
    private String ImageUrl;

    public Catalog(String name, String model, String notes, String price, String imageUrl) {
        Name = name;
        Model = model;
        Notes = notes;
        Price = price;
        ImageUrl = imageUrl;
    }

    public String getName() {
        return Name;
    }

    public String getModel() {
        return Model;
    }

    public String getNotes() {
        return Notes;
    }

    public String getPrice() {
        return Price;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

}
