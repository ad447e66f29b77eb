/*
 * Describes one command in a geometry path by its type code and repeat count. getValueCount maps
 * each known type to how many values one repetition takes, and throws for any other type.
 * getDataSize turns that into the total number of data entries, adding one extra entry for type 2.
 */
package app.layout;

import app.text.SimilarityMatcher;

public final class PathCommand {
  public int commandType;
  
  public int argCount;
  
  public PathCommand() {
    // Type -1 is not in the table, so getValueCount throws until a recognized type is set.
    this(-1, 0);
  }
  
  public PathCommand(int paramInt1, int paramInt2) {
    this.commandType = paramInt1;
    this.argCount = paramInt2;
  }
  
  public final int getValueCount() {
    int i;
    switch (this.commandType) {
      case 0:
        i = 1;
        break;
      case 161:
      case 162:
      case 163:
      case 164:
      case 165:
      case 166:
      case 167:
      case 168:
      case 169:
      case 181:
      case 182:
        i = 1;
        break;
      case 1:
        i = 3;
        break;
      case 2:
      case 3:
      case 4:
        i = 0;
        break;
      case 170:
      case 171:
      case 172:
      case 173:
      case 174:
      case 175:
      case 176:
      case 177:
      case 178:
      case 179:
      case 180:
        i = 0;
        break;
      default:
        throw new IllegalStateException("Unrecognized command in geometry path.");
    } 
    return i;
  }
  
  public final int getDataSize() {
    // Type 1 with argCount 4 gives 3 × 4 = 12, while type 2 with argCount 5 gives 1 + 0 × 5 = 1.
    return ((this.commandType == 2) ? 1 : 0) + getValueCount() * this.argCount;
  }
  
  @Override
  public final String toString() {
    return SimilarityMatcher.format("PathType: {0}, Count: {1}", this.commandType, this.argCount);
  }
}
