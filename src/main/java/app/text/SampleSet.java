package app.text;

/**
 * A growable list of double samples. count is the number of samples in use; data holds them from
 * index 0 and grows as samples are added.
 */
public final class SampleSet {
    public double[] data;
    public int count;

    public SampleSet() {
        this.data = new double[4];
    }

    public void add(double value) {
        if (this.count == this.data.length) {
            double[] grown = new double[this.data.length * 2];
            System.arraycopy(this.data, 0, grown, 0, this.count);
            this.data = grown;
        }
        this.data[this.count++] = value;
    }

    public double get(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException("index");
        }
        return this.data[index];
    }

    /** A new array holding the samples in use, in their current order. */
    public double[] toArray() {
        double[] result = new double[this.count];
        System.arraycopy(this.data, 0, result, 0, this.count);
        return result;
    }
}
