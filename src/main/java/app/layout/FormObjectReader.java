/*
 * Parses a form storage into control objects. Stream "f" is read in one pass: a header with a
 * 32-bit property mask, the mask-selected properties into propertyBag, an optional block, class
 * records, then one site record per control. Stream "o" then holds each site's object data back to
 * back. Each site's class index (property 31290) chooses the parser, whose result is appended to
 * registry.items in site order. Class indexes 7, 14 and 57 open the sub-storage the site names
 * instead, so nested forms are read recursively by this constructor, and an unhandled index throws
 * IllegalStateException.
 */
package app.layout;

import app.text.BinaryReader;
import app.text.ByteSink;
import app.text.Guid;
import app.text.ListUtil;
import app.text.Platform;
import app.text.Storage;
import java.util.ArrayList;

public class FormObjectReader extends FormControl {
   /**
    * Controls parsed from this storage's sites, in site order; a nested form keeps its own
    * registry.
    */
   public ControlCollection registry = new ControlCollection(0, null);

   public FormObjectReader(Storage entry) {
      ByteSink pn = entry.openStream("f");
      BinaryReader sn = new BinaryReader(pn);
      // Two 16-bit header fields are read only to advance the stream.
      sn.readShort();
      sn.readShort();
      // The mask is read as unsigned 32 bits; masking and casting back keeps the same bit pattern
      // in an int.
      int properties = (int) (sn.readInt() & 4294967295L);

      PropertyReader p = new PropertyReader(sn, this.propertyBag);
      // The reader gets the mask so each following call can be matched against its own bit; the
      // calls follow the stream layout, so reordering them would shift every later read.
      p.flags = properties;

      p.readValue(2, 4, 31005);
      p.readValue(4, 4, 31000);
      p.readValue(8, 4, 31200);
      p.readValue(64, 4, 31205);
      p.readValue(128, 1, 31020);
      p.readValue(256, 1, 31045);
      p.readValue(512, 1, 31080);
      p.readValue(8192, 4, 31210);
      p.readValue(32768, 2, 31070);
      p.readValue(65536, 1, 31215);
      p.readValue(131072, 1, 31055);
      p.readValue(262144, 4, 31050);

      // The return value is kept for the readDeferred call below, which takes the same bit 524288.
      int backColorIdx = p.readValue(524288, 4, 31999);

      p.readValue(1048576, 2, 31220);
      p.readValue(2097152, 2, 31060);
      p.readValue(4194304, 4, 31225);
      p.readValue(8388608, 1, 31230);
      p.readValue(33554432, 1, 31235);
      p.readValue(67108864, 4, 31240);
      p.readValue(134217728, 4, 31245);

      // Bit 16777216 is stored as a flag rather than read from the stream.
      this.propertyBag.setBoolean(31405, (properties & 16777216) != 0);

      p.readExtra(1024, 31250);
      p.readExtra(2048, 31255);
      p.readExtra(4096, 31260);

      p.readDeferred(524288, backColorIdx, 31015);

      // Brings the stream to a 4-byte boundary before the optional block and the class records.
      p.alignTo(4);

      // Bit 1048576 gates a block made of a 16-byte GUID, fixed-size fields and a caption whose
      // length is the next byte read as unsigned, 0 to 255; none of these values is stored on this
      // object.
      if ((properties & 1048576) != 0) {
         byte[] bs = sn.readBytes(16);
         new Guid(bs);
         sn.readByte();
         sn.readShort();
         sn.readByte();
         sn.readShort();
         sn.readInt();
         int cbCaption = sn.readByte() & 0xFF;
         byte[] buttonText = sn.readBytes(cbCaption);

         Platform.getInstance().decode(buttonText);
      }

      int classCount;
      // Class records are present only when bit 32768 of property 31205, read above, is clear;
      // their count is an unsigned 16-bit value.
      if ((((Integer)this.propertyBag.get(31205)).intValue() & 32768) == 0) {
         classCount = sn.readShort() & 65535;
      } else {
         classCount = 0;
      }

      SiteClassInfo[] classInfos = new SiteClassInfo[classCount];

      for (int i = 0; i < classCount; i++) {
         classInfos[i] = new SiteClassInfo(sn);
      }

      int siteCount = (int) (sn.readInt() & 4294967295L);
      // A count of 2^31 or more turns negative after the cast, so it is rejected; the message
      // shows the unsigned value, e.g. 0x80000000 gives 2147483648.
      if (siteCount < 0) {
         throw new IllegalStateException("Invalid site count " + (siteCount & 4294967295L));
      }
      sn.readInt();
      // Start of the site header, used below to measure how many bytes need padding.
      long start = sn.stream.position();
      sn.readByte();
      // The top bit of the second byte says one more byte follows.
      boolean isMorph = (sn.readByte() & 128) != 0;
      if (isMorph) {
         sn.readByte();
      }

      // Pad the site header to a 4-byte boundary
      int remainder = (int)(sn.stream.position() - start) % 4;
      // Three bytes read since start give remainder 3 and padding 1; four bytes give padding 0.
      int padding = remainder == 0 ? 0 : 4 - remainder;

      sn.stream.seek(sn.stream.position() + padding);

      ArrayList<FieldDataWrapper> vts = new ArrayList<FieldDataWrapper>();

      // Site records are read in order from "f"; index i matches the loop over "o" below.
      for (int i = 0; i < siteCount; i++) {
         vts.add(new FieldDataWrapper(sn));
      }

      ByteSink objectStream = entry.openStream("o");
      BinaryReader sn1 = new BinaryReader(objectStream);
      // Running absolute position in "o" where the next site's data starts.
      int offset = 0;

      for (int i = 0; i < siteCount; i++) {
         FieldDataWrapper adapter = vts.get(i);
         ControlCollection controls = this.registry;
         // Property 31290 picks the control class; sites parsed from sub-storages still advance
         // the offset by their size below.
         switch ((Integer)((RecordProperties)adapter.siteProperties).get(31290)) {
            case 7: {
               Storage f = entry.openStorage(adapter.getStorageName());
               ListUtil.addAndGetIndex(controls.items, new FormObjectReader(f));
               break;
            }
            case 12:
               ListUtil.addAndGetIndex(controls.items, new PropertyRecord(sn1, 2));
               break;
            case 14: {
               Storage f = entry.openStorage(adapter.getStorageName());
               ListUtil.addAndGetIndex(controls.items, new FrameControl(f));
               break;
            }
            case 15:
            case 19:
            case 20:
            case 22:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            // The listed values and any unlisted value land here and throw. The inner switch names
            // the class for the message: 15 gives "Unexpected clsIndex value MorphData", and 8
            // gives the unknown-value text.
            default:
               StringBuilder message = new StringBuilder("Unexpected clsIndex value ");
               String visualAttr;
               switch ((Integer)((RecordProperties)adapter.siteProperties).get(31290)) {
                  case 7:
                     visualAttr = "Form";
                     break;
                  case 8:
                  case 9:
                  case 10:
                  case 11:
                  case 13:
                  case 19:
                  case 20:
                  case 22:
                  case 29:
                  case 30:
                  case 31:
                  case 32:
                  case 33:
                  case 34:
                  case 35:
                  case 36:
                  case 37:
                  case 38:
                  case 39:
                  case 40:
                  case 41:
                  case 42:
                  case 43:
                  case 44:
                  case 45:
                  case 46:
                  case 48:
                  case 49:
                  case 50:
                  case 51:
                  case 52:
                  case 53:
                  case 54:
                  case 55:
                  case 56:
                  case 58:
                  case 59:
                  case 60:
                  case 61:
                  case 62:
                  default:
                     visualAttr = "Unknown ClsidCacheIndex value.";
                     break;
                  case 12:
                     visualAttr = "Image";
                     break;
                  case 14:
                     visualAttr = "Frame";
                     break;
                  case 15:
                     visualAttr = "MorphData";
                     break;
                  case 16:
                     visualAttr = "SpinButton";
                     break;
                  case 17:
                     visualAttr = "CommandButton";
                     break;
                  case 18:
                     visualAttr = "TabStrip";
                     break;
                  case 21:
                     visualAttr = "Label";
                     break;
                  case 23:
                     visualAttr = "TextBox";
                     break;
                  case 24:
                     visualAttr = "ListBox";
                     break;
                  case 25:
                     visualAttr = "ComboBox";
                     break;
                  case 26:
                     visualAttr = "CheckBox";
                     break;
                  case 27:
                     visualAttr = "OptionButton";
                     break;
                  case 28:
                     visualAttr = "ToggleButton";
                     break;
                  case 47:
                     visualAttr = "ScrollBar";
                     break;
                  case 57:
                     visualAttr = "MultiPage";
               }

               message.append(visualAttr);
               throw new IllegalStateException(message.toString());
            case 16:
               ListUtil.addAndGetIndex(controls.items, new PropertyRecord(sn1, 0));
               break;
            case 17:
               ListUtil.addAndGetIndex(controls.items, new HeaderReader(sn1));
               break;
            case 18:
               ListUtil.addAndGetIndex(controls.items, new ShapeOptionsRecord(sn1));
               break;
            case 21:
               ListUtil.addAndGetIndex(controls.items, new LabelControl(sn1));
               break;
            case 23:
               ListUtil.addAndGetIndex(controls.items, new ComboBoxControl(sn1, 1));
               break;
            case 24:
               ListUtil.addAndGetIndex(controls.items, new ComboBoxControl(sn1, 2));
               break;
            case 25:
               ListUtil.addAndGetIndex(controls.items, new ComboBoxControl(sn1));
               break;
            case 26:
               ListUtil.addAndGetIndex(controls.items, new ComboBoxControl(sn1, 0));
               break;
            case 27:
               ListUtil.addAndGetIndex(controls.items, new ComboBoxControl(sn1, 1));
               break;
            case 28:
               ListUtil.addAndGetIndex(controls.items, new ComboBoxControl(sn1, 0));
               break;
            case 47:
               ListUtil.addAndGetIndex(controls.items, new PropertyRecord(sn1, 1));
               break;
            case 57: {
               Storage f = entry.openStorage(adapter.getStorageName());
               ListUtil.addAndGetIndex(controls.items, new MultiPageControl(f));
            }
         }

         // Each site's object data follows the previous one in the "o" stream
         offset += (int)((Integer)((RecordProperties)adapter.siteProperties).get(31280)).intValue() & -1;
         // Seeking to the absolute offset means a parser that reads more or fewer bytes than the
         // site's size does not shift the next site; sizes 40 then 24 start the later sites at 40
         // and 64.
         sn1.stream.seek(offset);
      }
   }
}
