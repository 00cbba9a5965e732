package unnamed;

/**
 * State handed to SignInHubLoaderCallbacks with its activity. Stands in for an obfuscated
 * Play-services sign-in type (no artifact); the callbacks do not read it.
 */
public final class SignInHubState {
}
