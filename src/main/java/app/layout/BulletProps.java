package app.layout;

/**
 * The kind of a paragraph's bullet: 0 none, 1 picture, 2 a character, and from 3 an automatic
 * numbering scheme (the position of its name in Units.AUTO_NUM) counting from startAt.
 */
public class BulletProps {
    public int type;
    /** The number the automatic numbering starts at. */
    public int startAt = 1;
    /** The bullet character of type 2. */
    public String bulletChar;
    /** The picture of type 1 (a:blip). */
    public Object blip;

    /** Makes the bullet the character given (type 2). */
    public void setChar(String value) {
        this.bulletChar = value;
        this.type = 2;
    }

    public boolean isPicture() {
        return this.type == 1;
    }
}
