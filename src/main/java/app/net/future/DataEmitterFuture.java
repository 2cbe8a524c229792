/*
 * A SimpleFuture whose result type is fixed to DataEmitter, adding no behavior.
 */
package app.net.future;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.SimpleFuture;

public final class DataEmitterFuture extends SimpleFuture<DataEmitter> {
}
