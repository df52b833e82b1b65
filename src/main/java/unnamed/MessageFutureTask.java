/*
 * A FutureTask that runs a Work; when it finishes, whether by completion, error or cancel, done()
 * sends message 1 to MessageDispatcher.handler with a CallArgs holding its dispatcher and no
 * arguments.
 */
package unnamed;

import java.util.concurrent.FutureTask;

public final class MessageFutureTask extends FutureTask {

    public final MessageDispatcher owner;

    public MessageFutureTask(MessageDispatcher dispatcher, Work work) {
        super(work);
        this.owner = dispatcher;
    }

    @Override
    public final void done() {
        MessageDispatcher.handler.obtainMessage(1, new CallArgs(this.owner, new Object[0])).sendToTarget();
    }
}
