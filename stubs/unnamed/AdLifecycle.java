package unnamed;

/** Stand-in for the ad service (not rebuilt here): the lifecycle calls a banner gets from its activity. */
public interface AdLifecycle {
    void resume();

    void pause();

    void destroy();
}
