package unnamed;

/**
 * A watched global layout listener, removed on detach by ViewAttachListener's other kinds.
 */
public class LayoutWatcher extends ViewLayoutHolder {
}
