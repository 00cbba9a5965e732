package unnamed;

/**
 * Root of the MVP view interfaces: the page that a presenter reports to.
 */
public interface BaseView {
}
