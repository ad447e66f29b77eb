package bean;

/**
 * One row of a function list: its icon and its title.
 */
public class FuncInfo {
    public int iconRes;
    public String title;

    public FuncInfo(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
