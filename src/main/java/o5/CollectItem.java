package o5;

/** A received file; type: 1 picture, 2 video, 3 app, 4 contact, 5 audio. */
public class CollectItem {
    public int type;
    public String name;
    public String path;

    public CollectItem(int type, String name, String path) {
        this.type = type;
        this.name = name;
        this.path = path;
    }
}
