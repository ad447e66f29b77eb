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

    public boolean isPicture() {
        return this.type == 1;
    }
}
