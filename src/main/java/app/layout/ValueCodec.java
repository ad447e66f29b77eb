/*
 * Builds a sector source's context from three tables chosen by the owner's order: a default-value
 * chain, a size table and a FatLevel source. The chain normally comes from SectorTables.chains,
 * grouped by eight orders, but orders 33 to 40 get their own chain built from DefaultValues.
 * blockAt then searches the blocks of the MiniSectorTable it reads from the context payload.
 */
package app.layout;

public final class ValueCodec extends SectorSource {

    public ValueCodec(final LayoutState2 state, final boolean flag) {
        super(state);
        final int sectorType = state.owner.order;
        final boolean isCompact = this.isCompact();
        SectorTables.validate(sectorType);
        // Orders are grouped by eight: orders 1 to 8 use index 0, and orders 33 to 40 use index 4;
        // validate runs before each index is computed.
        final int index = (sectorType - 1) / 8;
        SectorChain defaultValuesTable = SectorTables.chains[index];

        switch (sectorType) {
            case 33: {
                // Order 33 gets a percent default of 92.5 when compact and 50 otherwise, both with
                // a first argument of 0.
                if (isCompact) {
                    final Measure defaultPercentValue = DefaultValues.percentValue(92.5);
                    final SectorChain generalPropNode = new SectorChain(0, defaultPercentValue);
                    defaultValuesTable = generalPropNode;
                } else {
                    final Measure defaultPercentValue2 = DefaultValues.percentValue(50.0);
                    final SectorChain generalPropNode2 = new SectorChain(0, defaultPercentValue2);
                    defaultValuesTable = generalPropNode2;
                }
                break;
            }
            case 34: {
                // Order 34 is the only case built from arrays, the default levels and primary
                // sizes, instead of a single percent.
                final int[] defaultLevels2 = DefaultValues.defaultLevels;
                final SectorBlock[] defaultPrimary = DefaultValues.primarySizes;
                defaultValuesTable = new SectorChain(defaultLevels2, defaultPrimary);
                break;
            }
            case 35: {
                // Orders 35 to 40 all use 50 percent, with a first argument equal to the order
                // minus 31, which runs from 4 to 9.
                final Measure defaultPercentValue3 = DefaultValues.percentValue(50.0);
                final SectorChain generalPropNode3 = new SectorChain(4, defaultPercentValue3);
                defaultValuesTable = generalPropNode3;
                break;
            }
            case 36: {
                final Measure defaultPercentValue4 = DefaultValues.percentValue(50.0);
                final SectorChain generalPropNode4 = new SectorChain(5, defaultPercentValue4);
                defaultValuesTable = generalPropNode4;
                break;
            }
            case 37: {
                final Measure defaultPercentValue5 = DefaultValues.percentValue(50.0);
                final SectorChain generalPropNode5 = new SectorChain(6, defaultPercentValue5);
                defaultValuesTable = generalPropNode5;
                break;
            }
            case 38: {
                final Measure defaultPercentValue6 = DefaultValues.percentValue(50.0);
                final SectorChain generalPropNode6 = new SectorChain(7, defaultPercentValue6);
                defaultValuesTable = generalPropNode6;
                break;
            }
            case 39: {
                final Measure defaultPercentValue7 = DefaultValues.percentValue(50.0);
                final SectorChain generalPropNode7 = new SectorChain(8, defaultPercentValue7);
                defaultValuesTable = generalPropNode7;
                break;
            }
            case 40: {
                final Measure defaultPercentValue8 = DefaultValues.percentValue(50.0);
                final SectorChain generalPropNode8 = new SectorChain(9, defaultPercentValue8);
                defaultValuesTable = generalPropNode8;
                break;
            }
            // Any other order keeps the chain taken from SectorTables.chains.
            default:
                break;
        }

        // The size table also depends on flag, and the FatLevel source uses the same group index
        // as the default chain.
        final MiniSectorTable miniSectorTable = SectorTables.getSizes(state.owner.order, flag);
        final int sectorType2 = state.owner.order;
        SectorTables.validate(sectorType2);
        final FatLevel validateTable2 = SectorTables.sources[(sectorType2 - 1) / 8];
        this.context = new Label(defaultValuesTable, miniSectorTable, validateTable2);
    }

    @Override
    public final SectorBlock blockAt(final int n) {
        // The cast fails unless the context payload is a MiniSectorTable whose blocks are a
        // SectorBlock array.
        return findBlock(n, (SectorBlock[]) ((MiniSectorTable) this.context.payload).blocks);
    }
}
