/*
 * Container record built with code 0xF005 whose header count is set to the number of children each
 * time its body is written.
 */
package app.layout;

import app.text.TableStream;

public class WordCountRecord extends ContainerRecord
            implements CountedRecord
    {
        @Override
        public final void writeBody(TableStream writer)
        {
            super.writeBody(writer);
            header.count = children.size();
        }

        public WordCountRecord()
        {
            super(0xF005);
        }
    }
