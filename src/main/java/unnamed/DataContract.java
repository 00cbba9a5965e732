/*
 * Joins the project info view and the ad config view into one interface that a single page can
 * implement.
 */
package unnamed;

/**
 * A home page that takes both the product configuration and the ad slot limits.
 */
public interface DataContract {

    interface DataView extends ProjectInfoContract.ProjectInfoView, ProductContract.AdConfigView {
    }
}
