/*
 * Holds a MessageDispatcher target together with an argument array, both in final fields.
 */
package unnamed;

public final class CallArgs {
	public final MessageDispatcher target;
	public final Object[] args;

	public CallArgs(MessageDispatcher target, Object... args) {
		this.target = target;
		this.args = args;
	}
}
