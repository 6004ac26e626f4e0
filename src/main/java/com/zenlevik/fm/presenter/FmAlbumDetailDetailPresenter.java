/*
 * Turns the album totals posted by FmAlbumChannelPresenter into page-range entries for the view.
 * It posts the user's page choice back as a ProgramSelectedEvent. The bus is field-injected, so
 * init must not run before injection; destroy removes the subscription.
 */
package com.zenlevik.fm.presenter;

import com.zenlevik.fm.Constant;
import com.zenlevik.fm.bean.ProgramBean;
import com.zenlevik.fm.bean.event.AlbumDetailEvent;
import com.zenlevik.fm.bean.event.ProgramSelectedEvent;
import com.zenlevik.fm.view.FmAlbumDetailDetailView;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FmAlbumDetailDetailPresenter extends BasePresenter<FmAlbumDetailDetailView> {

    @Inject
    RxEventBus eventBus;

    public void init() {
        subscribeEventBus();
    }

    private void subscribeEventBus() {
        eventBus.subscribe(AlbumDetailEvent.class, event -> handleAlbumDetail(event));
    }

    private void handleAlbumDetail(AlbumDetailEvent event) {
        List<ProgramBean> programBeanList = new ArrayList<>();
        // One entry per page, labelled with its 1-based row range. With a page size of 20, 45
        // tracks over 3 pages give 1~20, 21~40 and 41~45; the entry for the current page is marked
        // selected.
        for (int i = 0; i < event.getTotalPage(); i++) {
            String program;
            if (i == 0) {
                // A single short page ends at the total, e.g. 7 tracks give 1~7; when there is
                // only one page, this branch takes precedence over the last-page branch.
                if (event.getTotalCount() < Constant.PER_PAGE_COUNT) {
                    program = "1~" + event.getTotalCount();
                } else {
                    program = "1~" + Constant.PER_PAGE_COUNT;
                }
            } else if (i == event.getTotalPage() - 1) {
                program = i * Constant.PER_PAGE_COUNT + 1 + "~" + event.getTotalCount();
            } else {
                program = i * Constant.PER_PAGE_COUNT + 1 + "~" + (i + 1) * Constant.PER_PAGE_COUNT;
            }

            ProgramBean programBean = new ProgramBean(program, i + 1, i + 1 == event.getPage());
            programBeanList.add(programBean);
        }

        getMvpView().onProgramGet(programBeanList, event.getIntro());
    }

    public void destroy() {
        eventBus.unsubscribe();
    }

    public void selectProgram(int pager) {
        // 1-based, matching the page numbers given to ProgramBean above.
        eventBus.post(new ProgramSelectedEvent(pager));
    }
}
