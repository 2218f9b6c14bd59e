/*
 * Wraps an ObservableArrayList of FeedInfo together with a flag, bClearPreviousData, that the
 * caller sets at construction and reads back through isClearPreviousData. The constructor fills
 * the list with copies of the given entries, while addAll appends the given objects themselves and
 * removeAll empties the list. All changes go through the observable list, so data-binding
 * observers of it are notified.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import androidx.databinding.ObservableArrayList;

import java.util.List;

public class FeedInfoList {

    public ObservableArrayList<FeedInfo> list = new ObservableArrayList<>();
    public boolean bClearPreviousData;

    /**
     * A null list leaves the observable list empty. Each entry is copied field by field into a new
     * FeedInfo, but the copy holds the same media list object as its source, and guestChat is not
     * among the copied fields.
     */
    public FeedInfoList(List<FeedInfo> list, boolean bClearPreviousData) {

        this.bClearPreviousData = bClearPreviousData;
        if (list != null) {
            for (FeedInfo info : list) {
                FeedInfo feedInfo = new FeedInfo();

                feedInfo.setDescription(info.getDescription());
                feedInfo.setDuration(info.getDuration());
                feedInfo.setFirstName(info.getFirstName());
                feedInfo.setImagePath(info.getImagePath());
                feedInfo.setSharedType(info.getSharedType());

                feedInfo.setKnowledgeType(info.getKnowledgeType());
                feedInfo.setLastName(info.getLastName());
                feedInfo.setMedia(info.getMedia());
                feedInfo.setMediaType(info.getMediaType());
                feedInfo.setOrganization(info.getOrganization());
                feedInfo.setPrefix(info.getPrefix());
                feedInfo.setTitle(info.getTitle());
                feedInfo.setTags(info.getTags());

                feedInfo.setFeedId(info.getFeedId());
                feedInfo.setOwnerId(info.getOwnerId());

                feedInfo.setpId(info.getpId());
                feedInfo.setRoles(info.getRoles());
                feedInfo.setShowActualName(info.getShowActualName());

                feedInfo.setShared(info.isShared());

                feedInfo.setCollaborationId(info.getCollaborationId());

                // Goes through the private add, which appends to the observable list.
                add(feedInfo);

            }


        }
    }

    private void add(FeedInfo info) {

        list.add(info);

    }

    /**
     * Appends the passed entries as they are, without the copying the constructor does.
     */
    public void addAll(List<FeedInfo> list) {

        if (this.list != null) {
            this.list.addAll(list);
        }

    }

    public ObservableArrayList<FeedInfo> getList() {
        return list;
    }

    public boolean isClearPreviousData() {
        return bClearPreviousData;
    }

    public void removeAll() {
        if (list != null) {
            list.clear();
        }

    }
}
