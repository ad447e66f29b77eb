/*
 * Wraps either any object (kind 0) or a StreamTransformer (kind 1). wrapStream turns an input
 * stream into a processed one, choosing the path by the wrapped object's runtime type rather than
 * by kind.
 */
package css.layout;

import java.io.InputStream;

import input.ProcessingInputStream;

import stream.StreamFactory;
import stream.StreamTransformer;

public class StreamWrapper<T> {
	
	public final int kind;
	public T object;
	
	public StreamWrapper(Object object) {
		this.kind = 0;
		this.object = (T) object;
	}

	public StreamWrapper(StreamTransformer transformer) {
		this.kind = 1;
		this.object = (T) transformer;
	}
	
	@Override
	public String toString() {
		// Kind 0 shows the wrapped object's own text. Kind 1 and any other kind show the wrapper's
		// default text.
		switch (this.kind) {
		case 0:
			return object.toString();
		case 1:
		default:
			return super.toString();
		}
	}

	/**
	 * A StreamTransformer transforms the stream directly. Any other object, even one stored
	 * through the kind-0 constructor, must be a StreamFactory, whose product feeds a
	 * ProcessingInputStream around the inner stream.
	 */
	public InputStream wrapStream(InputStream inner) {
		if (this.object instanceof StreamTransformer) {
			return ((StreamTransformer) this.object).transform(inner);
        } else {
        	return new ProcessingInputStream(inner, ((StreamFactory) this.object).create());
        }
	}

}
