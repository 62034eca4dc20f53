package callbacks

import app.intro.MainFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * Launches the review flow once it has been granted; a refused request shows nothing.
 */
class ReviewFlowListener(val fragment: MainFragment) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        val activity = fragment.activity ?: return
        if (task.isSuccessful) {
            fragment.reviewManager.launchReviewFlow(activity, task.result)
        }
    }
}
