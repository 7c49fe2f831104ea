package app.base.fragment

import androidx.fragment.app.Fragment

/**
 * The root of the app's fragments.
 */
abstract class BroadcastFragment : Fragment()
