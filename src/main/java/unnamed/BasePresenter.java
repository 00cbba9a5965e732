package unnamed;

/**
 * Root of the MVP presenter interfaces, bound to the view type that it reports to.
 */
public interface BasePresenter<V extends BaseView> {
}
