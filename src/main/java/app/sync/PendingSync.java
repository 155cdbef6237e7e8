package app.sync;

import android.annotation.SuppressLint;
import android.app.Application;

import app.sds.OpinionUploader;
import http.HttpTask;
import app.opinion.OpinionInfo;
import model.SearchResult;
import androidx.core.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 意見の送信結果を受け取り、送信できなかったものを保存して残りの送信を続けるクラス。
 */
public final class PendingSync implements HttpTask.Listener<SearchResult> {

	public final Application application;
	public final File file;
	public final OpinionInfo entry;
	public final List<OpinionInfo> pending;
	public final String name;

	// コンストラクタ
	public PendingSync(Application application, File file,
					   OpinionInfo entry, List<OpinionInfo> pending, String name) {
		this.application = application;
		this.file = file;
		this.entry = entry;
		this.pending = pending;
		this.name = name;
	}

	// 抽象メソッドの実装
	@Override
	public void onStatus(int status) {
		// Only statuses -105, -101 and -102 store the entry to the file; every other status skips
		// the save, and advance runs in all cases.
		if (status == -105 || status == -101 || status == -102) {
			// 送信できなかった意見を未送信リストに追加してファイルへ保存する
			if (file != null) {
				// loadList may give null, so an empty list is started and this entry becomes
				// its only item.
				List<OpinionInfo> list = OpinionUploader.loadList(file);
				if (list == null) {
					list = new ArrayList<>();
				}
				list.add(entry);
				// The list goes to the new-name file first and replaces the base file only once it is
				// written.
				AtomicFile atomicFile = new AtomicFile(file);
				FileOutputStream stream = null;
				try {
					stream = atomicFile.startWrite();
					new ObjectOutputStream(stream).writeObject(list);
					atomicFile.finishWrite(stream);
				} catch (IOException e) {
					atomicFile.failWrite(stream);
				}
			}
		}
		advance();
	}

	// 再度呼び出し
	@SuppressLint("NewApi")
	public void advance() {
		// The entry is removed before the size check; with items left the rest are posted again,
		// otherwise Callbacks is registered if the file exists.
		pending.remove(entry);
		if (pending.size() > 0) {
			OpinionUploader.postOpinion(application, pending, file, name);
		} else if (file != null && file.exists()) {
			Callbacks callbacks = new Callbacks();
			callbacks.file = file;
			application.registerActivityLifecycleCallbacks(callbacks);
		}
	}
}
