package eightbitlab.com.blurview;

/**
 * Stand-in for the BlurView library (eightbitlab.com.blurview), which no registry here serves:
 * the blur method a BlurView is set up with.
 */
public interface BlurAlgorithm {
}
