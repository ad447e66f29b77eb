package app.layout;

/**
 * The conditions of number style maps that can be kept: the value compared with zero.
 */
public final class MapConditions {
    public static final String[] VALUES = {"value()>0", "value()<0", "value()=0", "value()>=0", "value()<=0", "value()!=0"};
}
