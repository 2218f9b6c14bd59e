/*
 * Gives note screens LiveData for creating, updating, removing, restoring and reading notes, for
 * media and video uploads, and for sharing knowledge. Unlike most sibling view models, one
 * NoteRepository is built in the constructor and every method reuses it. Each method stores the
 * returned LiveData in its own field and returns it, replacing what an earlier call left there.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.NoteVideoRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ShareKnowledgeRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadMediaResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.NoteRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

public class NoteViewModel extends AndroidViewModel {
    /**
     * This is created once in the constructor and is never null afterwards, so every call goes
     * through the same repository instance.
     */
    private NoteRepository noteRepository;
    private LiveData<Resource<NoteDetailsResponse>> createNoteResult;
    private LiveData<Resource<NoteDetailsResponse>> noteDetails;
    private LiveData<Resource<NoteDetailsResponse>> updateNoteResult;
    private LiveData<Resource<UploadMediaResponse>> uploadVideoResult;
    private LiveData<Resource<UploadMediaResponse>> uploadMediaResult;
    private LiveData<Resource<Boolean>> shareKnowledgeResult;
    private LiveData<Resource<Boolean>> removeNoteResult;
    private LiveData<Resource<Boolean>> restoreNoteResult;

    public NoteViewModel(Application application) {
        super(application);

        noteRepository = new NoteRepository();
    }

    public LiveData<Resource<NoteDetailsResponse>> createNote(CreateNoteRequest request) {
        createNoteResult = noteRepository.createNote(request);
        return createNoteResult;
    }

    /**
     * The repository's deleteNote does the work; restoreNote is its counterpart with the same int
     * id.
     */
    public LiveData<Resource<Boolean>> removeNote(int noteId) {
        removeNoteResult = noteRepository.deleteNote(noteId);
        return removeNoteResult;
    }
    public LiveData<Resource<Boolean>> restoreNote(int noteId) {
        restoreNoteResult = noteRepository.restoreNote(noteId);
        return restoreNoteResult;
    }

    public LiveData<Resource<NoteDetailsResponse>> fetchNoteDetails(int noteId) {
        noteDetails = noteRepository.getNoteDetails(noteId);
        return noteDetails;
    }

    /**
     * Video uploads use the same UploadMediaResponse type as uploadNoteMedia, but they go in their
     * own field.
     */
    public LiveData<Resource<UploadMediaResponse>> uploadNoteVideo(NoteVideoRequest request) {
        uploadVideoResult = noteRepository.uploadNoteVideo(request);
        return uploadVideoResult;
    }

    public LiveData<Resource<Boolean>> shareKnowledge(ShareKnowledgeRequest request) {
        shareKnowledgeResult = noteRepository.shareKnowledge(request);
        return shareKnowledgeResult;
    }

    public LiveData<Resource<NoteDetailsResponse>> updateNote(UpdateNoteRequest request) {
        updateNoteResult = noteRepository.updateNote(request);
        return updateNoteResult;
    }

    /**
     * The arguments are reordered for the repository: this method takes (type, noteId, link,
     * docName), but the repository takes (type, link, docName, noteId). Adding a parameter here
     * means keeping both orders in step.
     */
    public LiveData<Resource<UploadMediaResponse>> uploadNoteMedia(String mediaType, int deleteRefNoteID, String mediaLink, String deleteRefDocName) {
        uploadMediaResult = noteRepository.uploadNoteMedia(mediaType, mediaLink, deleteRefDocName, deleteRefNoteID);
        return uploadMediaResult;
    }
}
