/*
 * Opens VideoActivity for the video in a Response once it arrives, passing the URL, the optional
 * title and a map of ids. LevelFragment.reportVideoWatched reads the map's levelId, subjectId and
 * videoId keys back to report the time watched.
 */
package levels

import android.content.Intent
import com.evtano.learn.api.Response
import com.evtano.learn.model.LevelRecord
import com.evtano.learn.model.LevelRecordItem
import com.evtano.learn.model.Video
import com.evtano.learn.ui.common.VideoActivity
import com.evtano.learn.ui.level.LevelRecordsActivity
import io.reactivex.rxjava3.functions.Consumer
import java.io.Serializable

class VideoLaunchConsumer(
    val levelId: Long,
    val item: LevelRecordItem,
    val levelRecord: LevelRecord,
    val activity: LevelRecordsActivity
) : Consumer<Response<*>> {

    override fun accept(t: Response<*>) {
        val subjectId = item.subjectId
        val outlineVideoId = levelRecord.outlineVideoId
        val video = t.data as Video
        val url = video.url
        val name = video.name
        val statisticData = HashMap<String, Serializable>()
        statisticData["levelId"] = levelId
        statisticData["subjectId"] = subjectId
        statisticData["videoId"] = outlineVideoId
        val intent = Intent(activity,VideoActivity::class.java)
        // URLs without a scheme get the https: prefix
        val actualUrl: String
        // A colon anywhere in the URL counts as a scheme, so such URLs pass through unchanged.
        if (url.contains(":")) {
            actualUrl = url
        } else {
            actualUrl = "https:" + url
        }
        intent.putExtra("ARG_URL", actualUrl)
        // Without a name, no ARG_TITLE extra is set.
        if (name != null) {
            intent.putExtra("ARG_TITLE", name)
        }
        intent.putExtra("ARG_OBJECT", statisticData)
        activity.startActivity(intent)
    }
}
