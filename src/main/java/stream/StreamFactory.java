package stream;

import input.ProcessingInputStream;

/**
 * Makes a fresh processor for each stream it is applied to.
 */
public interface StreamFactory {
    ProcessingInputStream.Processor create();
}
