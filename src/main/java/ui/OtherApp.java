package ui;

/**
 * One entry of the other apps list; id follows "com.pelteria." in its store package name.
 */
public class OtherApp {
    public final int icon;
    public final String name;
    public final String description;
    public final String id;

    public OtherApp(int icon, String name, String description, String id) {
        this.icon = icon;
        this.name = name;
        this.description = description;
        this.id = id;
    }
}
