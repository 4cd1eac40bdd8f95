// Piece of DispatchAdapter.java, left out of the build (src/build/excluded.txt; see README): the first commit's
// ResultReceiver2 role, which hands a payload to a result sink (final result for mode 28, a result otherwise). Its
// interface and types (results.ResultReceiver2, ResultSink, Payload) are not in the tree, and no library on the class
// path has them. The code stands as the first commit has it.
package app.binder.proxy;

import results.Payload;
import results.ResultReceiver2;
import results.ResultSink;

// public final class DispatchAdapter implements ..., ResultReceiver2
	@Override
	public final void dispatch(ResultSink sink, Payload payload) {
		// Only mode 28 delivers a final result. Every other mode, including unlisted ones, goes to
		// onResult.
		switch (this.mode) {
			case 28:
				sink.onFinalResult(payload);
				return;
			default:
				sink.onResult(payload);
				return;
		}
	}
