// Stand-in for the platform's hidden package-stats observer (IPackageStatsObserver and its Stub).
package android.content.pm;

public interface a_2 {

    void onGetStatsCompleted(PackageStats pStats, boolean succeeded);

    abstract class a_3 implements a_2 {
    }
}
