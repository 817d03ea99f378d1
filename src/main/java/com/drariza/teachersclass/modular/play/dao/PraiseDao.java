/*
 * Sends "praise" requests for comments to the HTTP API through ApiServiceImpl and
 * RxFactory.compose2, one method for audio comments keyed by integer ids and one for live comments
 * keyed by string ids plus a product id. Both subscribe with a SimpleSubscriber whose success
 * branch is empty, so callers get no result back.
 */
package com.drariza.teachersclass.modular.play.dao;

import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.play.entity.AudioCommentEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.URLs;

import java.util.List;

public class PraiseDao {
    public static void praise(List<Integer> ids) {
        // Fire-and-forget: the method returns at once and the reply is handled only inside the
        // subscriber below.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).pariseComment(ids))
                .subscribe(new SimpleSubscriber<AudioCommentEntity>() {
                    @Override
                    public void call(AudioCommentEntity audioCommentEntity) {
                        if (audioCommentEntity != null) {
                            // The result string is lower-cased first, so "SUCCESS" or "Success"
                            // also count as success.
                            if ("success".equals(audioCommentEntity.getResult().toLowerCase())) {
                                //点赞成功
                            }
                        }
                    }

                });
    }

    /**
     * Same flow as praise, but for live comments, whose ids are strings and which also send the
     * product id.
     */
    public static void livePraise(List<String> ids, int productId) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).livePraiseComment(ids, productId))
                .subscribe(new SimpleSubscriber<AudioCommentEntity>() {
                    @Override
                    public void call(AudioCommentEntity audioCommentEntity) {
                        if (audioCommentEntity != null) {
                            if ("success".equals(audioCommentEntity.getResult().toLowerCase())) {
                                //点赞成功
                            }
                        }
                    }

                });
    }
}
