package app.layout;

/**
 * The layout variables of a diagram node, by slot: 0 orgChart, 1 chMax, 2 chPref,
 * 3 bulletEnabled, 4 dir, 5 hierBranch, 6 animOne, 7 animLvl, 8 resizeHandles.
 */
public class OrgChartProps {
    public AttributeArray container = new AttributeArray();
}
