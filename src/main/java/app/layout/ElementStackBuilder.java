/*
 * Rebuilds a shape tree while a visitor walks it. Each group entered is copied empty and pushed,
 * runs and text lines become styled draw items in the current group, and a group still empty when
 * left is removed. The constructor pushes a root group that stays at the bottom of the stack, so
 * getResult returns it once the pushes and pops balance.
 */
package app.layout;

import app.text.ColorValue;
import app.text.DrawItem;
import app.text.LineStyle;
import app.text.ObjectStack;
import app.text.PictureShape;
import app.text.ShapeFragment;
import app.text.ShapeGroup;
import app.text.ShapeVisitor;
import app.text.SolidFill;

public final class ElementStackBuilder extends ShapeVisitor {

    public float scale;

    public ObjectStack<ShapeGroup> stack=new ObjectStack<ShapeGroup>();


    @Override
    public final void pushElement(ShapeGroup element) {
        // The copy is emptied so that it holds only items added during the visit. It goes in at
        // the front of its parent.
        ShapeGroup group=(ShapeGroup)element.copy();
        group.clear();
        currentElement().add(0,group);
        stack.push(group);
    }

    @Override
    public final void visitRun(DrawItem run) 
    {
        DrawItem newRun=run.copy();
        // A run that already has a brush gets that brush replaced by a solid window-text fill; a
        // run without one stays unfilled.
        appendRun(newRun,newRun.brush!=null,0);
    }

    @Override
    public final void visitText(PictureShape line) {
        DrawItem newRun=new DrawItem(line.getGeometry());
        appendRun(newRun,true,0);
    }

    @Override
    public final void popElement(ShapeGroup element) {

        ShapeGroup group=stack.pop();

        int index=currentElement().indexOf(group);

        // A group that gained no items is dropped from its parent. Otherwise its fragment, if
        // present, is inserted at the group's own index, just ahead of it.
        if (group.size()==0)
            currentElement().remove(index);
        else {
            ShapeFragment fragment=group.fragment;
    
            if (fragment!=null)
                appendRun(new DrawItem(fragment.toFragment()),false,index);
        }
    }



    public final ShapeGroup currentElement() {
        return stack.peek();
    }

    /** The rebuilt tree: the root group, once the visit is over. */
    public final ShapeGroup getResult() {
        return stack.peek();
    }

    /**
     * Each item gets an outline line style at the builder's scale with mode 2 and is inserted at
     * index in the current group, where 0 is the front.
     */
    public final void appendRun(DrawItem paintItem,boolean createFill,int index) {

        if (createFill)
            paintItem.brush=new SolidFill(ColorValue.WINDOW_TEXT);

        ColorValue color=ColorValue.OUTLINE_COLOR;

        paintItem.lineStyle=new LineStyle(color,scale);
        paintItem.lineStyle.mode=2;

        currentElement().add(index,paintItem);
    }


    public ElementStackBuilder(float scale) {
        super(0);
        stack.push(new ShapeGroup());
        this.scale=scale;
    }

}
