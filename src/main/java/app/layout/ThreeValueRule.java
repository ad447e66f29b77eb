package app.layout;

import app.text.NameFilter;

public abstract class ThreeValueRule extends DeclarationRule {

    public String first;
    public String second;
    public String third;

    public FontResolver2[] parts;

    public ThreeValueRule(String attribute, String value1, String value2, String value3) {
        super(attribute, false);
        NameFilter.validate(value1);
        NameFilter.validate(value1);
        NameFilter.validate(value1);

        this.first = value1;
        this.second = value2;
        this.third = value3;
    }

    @Override
    public final FontResolver2[] getParts() {
        // Built once and cached, so later changes to first, second or third are not reflected.
        FontResolver2[] parts = this.parts;
        if (parts != null) {
            return parts;
        }
        return this.parts = new FontResolver2[]{
                new FontResolver2(first, false), 
                new FontResolver2(second, false), 
                new FontResolver2(third, false)
        };
    }

    @Override
    public final ValueSpec compile(ElementHandler elemntSheet) {
        Renderer firstValue = elemntSheet.lookup(first);
        Renderer secondValue = elemntSheet.lookup(second);
        Renderer thirdValue = elemntSheet.lookup(third);
        // A value missing from the sheet becomes null in that position instead of failing.
        return new TripleValue(
                firstValue != null ? firstValue.handle.build() : null,
                secondValue != null ? secondValue.handle.build() : null,
                thirdValue != null ? thirdValue.handle.build() : null);
    }
}
