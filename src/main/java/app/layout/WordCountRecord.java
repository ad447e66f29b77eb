package app.layout;

public class WordCountRecord extends ContainerRecord
            implements CountedRecord
    {
        @Override
        public final void writeBody(FontRun writer)
        {
            // The base body is written first. Only then is the count set from the number of
            // children.
            super.writeBody(writer);
            wordCount.count = children.getCount();
        }

        public WordCountRecord()
        {
            // Record type 0xF005.
            super(0xF005);
        }
    }
