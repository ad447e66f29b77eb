/*
 * Seeds a WeightTable with two keys, 1024 and 262144, weighted 30.0 and 70.0 respectively.
 */
package app.layout;

import java.util.Map;

import app.text.MapUtils;

public final class DefaultStyleTable extends WeightTable {
    public DefaultStyleTable() {
        super(0);
        keys = new int[] {
            1024, 262144
        };

        MapUtils.put((Map) weights, 1024, 30.0);
        MapUtils.put((Map) weights, 262144, 70.0);
    }
}
