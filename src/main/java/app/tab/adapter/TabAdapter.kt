package app.tab.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

/**
 * The tab fragments in one container: attach() adds them all; selectTab() shows one and hides the
 * others, held at STARTED, so the shown one resumes each time its tab is chosen.
 */
class TabAdapter(
    private val activity: FragmentActivity,
    private val fragments: List<Fragment>,
    private val containerResId: Int
) {
    var currentIndex = 0
        private set

    fun attach() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        fragments.forEach { transaction.add(containerResId, it) }
        transaction.commitNowAllowingStateLoss()
        selectTab(0)
    }

    fun selectTab(index: Int) {
        currentIndex = index
        val transaction = activity.supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            else transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
        transaction.commitNowAllowingStateLoss()
    }
}
