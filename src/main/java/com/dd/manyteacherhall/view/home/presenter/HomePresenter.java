/*
 * Turns each screen action into one server request and routes the reply back to a viewer
 * interface. Each public method builds a request object from its String arguments and calls the
 * inherited requestManager.sendRequest with a bean class and a boolean flag. The reply comes back
 * through an anonymous OnRequestListener that keeps the final viewer argument and calls one of
 * that viewer's methods. Callers reach the object through getInstance, and apart from the search
 * methods no call relies on an earlier one. The only state carried between calls is the listener
 * of the latest search.
 */
package com.dd.manyteacherhall.view.home.presenter;

import com.dd.manyteacherhall.net.base.BasePresenter;
import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.BaseResponse;
import com.dd.manyteacherhall.net.base.OnRequestListener;
import com.dd.manyteacherhall.view.home.bean.CommentTagBean;
import com.dd.manyteacherhall.view.home.bean.CourseBean;
import com.dd.manyteacherhall.view.home.bean.CourseDetailBean;
import com.dd.manyteacherhall.view.home.bean.CourseEvaluBean;
import com.dd.manyteacherhall.view.home.bean.CourseSectionBean;
import com.dd.manyteacherhall.view.home.bean.GradeBean;
import com.dd.manyteacherhall.view.home.bean.HomeTabBean;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;
import com.dd.manyteacherhall.view.home.bean.PublicCourseBean;
import com.dd.manyteacherhall.view.home.bean.RecommBean;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.home.bean.TeacherDetailBean;
import com.dd.manyteacherhall.view.home.bean.WXPay;
import com.dd.manyteacherhall.view.home.request.AddShopCarRequest;
import com.dd.manyteacherhall.view.home.request.AppealRequest;
import com.dd.manyteacherhall.view.home.request.BoutiRequest;
import com.dd.manyteacherhall.view.home.request.CollectionCourseRequest;
import com.dd.manyteacherhall.view.home.request.CommentCourseRequest;
import com.dd.manyteacherhall.view.home.request.CommentTagRequest;
import com.dd.manyteacherhall.view.home.request.CourseDetailRequest;
import com.dd.manyteacherhall.view.home.request.CourseDirectoryRequest;
import com.dd.manyteacherhall.view.home.request.CourseEvaluRequest;
import com.dd.manyteacherhall.view.home.request.CourseIndateRequest;
import com.dd.manyteacherhall.view.home.request.EditTabSortRequest;
import com.dd.manyteacherhall.view.home.request.FoucsTeacherRequest;
import com.dd.manyteacherhall.view.home.request.GradeRequest;
import com.dd.manyteacherhall.view.home.request.HomeTabRequest;
import com.dd.manyteacherhall.view.home.request.OtherCourseRequest;
import com.dd.manyteacherhall.view.home.request.PayRequest;
import com.dd.manyteacherhall.view.home.request.PlayRequest;
import com.dd.manyteacherhall.view.home.request.PublicClassRequest;
import com.dd.manyteacherhall.view.home.request.RecommRequest;
import com.dd.manyteacherhall.view.home.request.SaveGradeRequest;
import com.dd.manyteacherhall.view.home.request.SearchRequest;
import com.dd.manyteacherhall.view.home.request.SubRequest;
import com.dd.manyteacherhall.view.home.request.TeacherCourseRequest;
import com.dd.manyteacherhall.view.home.request.TeacherDetailRequest;
import com.dd.manyteacherhall.view.home.request.TeacherEvaluRequest;
import com.dd.manyteacherhall.view.home.request.TeacherRankingRequest;
import com.dd.manyteacherhall.view.home.request.TeacherRecommRequest;
import com.dd.manyteacherhall.view.home.viewer.IAppealViewer;
import com.dd.manyteacherhall.view.home.viewer.IBoutiCourseViewer;
import com.dd.manyteacherhall.view.home.viewer.ICommentViewer;
import com.dd.manyteacherhall.view.home.viewer.ICourseDirectoryViewer;
import com.dd.manyteacherhall.view.home.viewer.ICourseEvaluViewer;
import com.dd.manyteacherhall.view.home.viewer.ICourseIndateViewer;
import com.dd.manyteacherhall.view.home.viewer.ICourseViewer;
import com.dd.manyteacherhall.view.home.viewer.IDragViewer;
import com.dd.manyteacherhall.view.home.viewer.IGetGradeViewer;
import com.dd.manyteacherhall.view.home.viewer.IHomeTabViewer;
import com.dd.manyteacherhall.view.home.viewer.IOtherCourseViewer;
import com.dd.manyteacherhall.view.home.viewer.IPayWxViewer;
import com.dd.manyteacherhall.view.home.viewer.IPayZfbViewer;
import com.dd.manyteacherhall.view.home.viewer.IPlayViewer;
import com.dd.manyteacherhall.view.home.viewer.IPublicClassViewer;
import com.dd.manyteacherhall.view.home.viewer.IRankingViewer;
import com.dd.manyteacherhall.view.home.viewer.IRecommInfoViewer;
import com.dd.manyteacherhall.view.home.viewer.ISaveGradeViewer;
import com.dd.manyteacherhall.view.home.viewer.ISearchViewer;
import com.dd.manyteacherhall.view.home.viewer.ISubViewer;
import com.dd.manyteacherhall.view.home.viewer.ITeacherCourseViewer;
import com.dd.manyteacherhall.view.home.viewer.ITeacherEvaluViewer;
import com.dd.manyteacherhall.view.home.viewer.ITeacherViewer;

import java.util.List;

/**
 * Sends every home-screen request through the inherited requestManager and passes each result to a
 * viewer callback. Every method does the same steps: build the request, name the bean class the
 * response is parsed into, pass a flag, and send errors to viewer.onError as code plus message. No
 * argument is checked here. Page numbers, page sizes and ids are Strings handed straight to the
 * request constructors. A null viewer is not rejected up front; it throws NullPointerException
 * only when a callback runs.
 */
public class HomePresenter extends BasePresenter {
    /**
     * The single shared instance. Its one field of its own is the search in flight, so one
     * instance can serve every viewer.
     */
    private static HomePresenter mInstance;
    /**
     * A new search cancels the one still in flight, whose late reply would land in the list of
     * another tab or keyword.
     */
    private OnRequestListener searchListener;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * Every caller therefore shares the searchListener field, whichever screen it belongs to.
     */
    public static HomePresenter getInstance() {
        if (mInstance == null) {
            mInstance = new HomePresenter();
        }
        return mInstance;
    }

    /**
     * Loads the tab list for a user. The reply is parsed as HomeTabBean with the flag true, and
     * the success callback casts getData to a List. That cast checks only that the data is a List.
     * An element of another type would throw ClassCastException later, when the viewer reads that
     * element.
     */
    public void getHomeTabList(String uid, final IHomeTabViewer viewer) {
        requestManager.sendRequest(new HomeTabRequest(uid), HomeTabBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                // The error path forwards the raw response code and message untouched. Each method
                // below does the same, so a viewer sees server errors in one shape.
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The cast is unchecked, so the compiler cannot confirm the element type against
                // the HomeTabBean class passed to sendRequest. The two must be kept in step by
                // hand.
                viewer.getHomeTabList((List<HomeTabBean>) response.getData());
            }
        });
    }

    /**
     * Recommendation content comes back as one RecommBean with the flag false. It takes a grade id
     * but no page or page size, so this call cannot page it.
     */
    public void getHomeRecommContent(String uid,String coursecateId,String gradeId, final IRecommInfoViewer viewer) {
        requestManager.sendRequest(new RecommRequest(uid,coursecateId,gradeId), RecommBean.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Casts getData to a single RecommBean, not a list, to match the false flag and
                // the bean class passed above.
                viewer.getRecommInfoSuccess((RecommBean) response.getData());
            }
        });
    }

    public void getHomeSubContent(String uid,String coursecateId,String page,String pageCount, final ISubViewer viewer) {
        // Subscription-tab content is parsed as a list of TeacherBean, the same type as ranking and
        // recommendation, so the viewer receives teachers, not courses.
        requestManager.sendRequest(new SubRequest(uid,coursecateId,page,pageCount), TeacherBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getSubInfoSuccess((List<TeacherBean>) response.getData());
            }
        });
    }

    /**
     * Takes the same uid, category and paging values as getHomeSubContent plus a grade id. Items
     * are OtherCourseBean, the same bean that sendSearch and getTeacherCourse use, so these three
     * lists share one item type.
     */
    public void getHomeOtherCourseContent(String uid, String coursecateId, String page, String pageCount, String gradeId, final IOtherCourseViewer viewer) {
        requestManager.sendRequest(new OtherCourseRequest(uid,coursecateId,page,pageCount,gradeId), OtherCourseBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The list reaches the viewer as parsed, with no filtering, sorting or merging
                // with earlier pages here. Appending page two to page one is left to the viewer.
                viewer.getOtherCourseInfoSuccess((List<OtherCourseBean>) response.getData());
            }
        });    }

    /**
     * Ranking takes only a page and a page size, with no uid. Both the ranking and the
     * recommendation calls report to IRankingViewer, each through its own success method, so one
     * viewer can hold both lists without mixing them.
     */
    public void getTeacherRanking(String page,String pageCount, final IRankingViewer viewer) {
        requestManager.sendRequest(new TeacherRankingRequest(page,pageCount), TeacherBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getTeacherRankingSuccess((List<TeacherBean>) response.getData());
            }
        });
    }

    /**
     * Same shape as getTeacherRanking. Only the request class and the success method differ, and
     * the items are again TeacherBean.
     */
    public void getTeacherRecomm(String page,String pageCount, final IRankingViewer viewer) {
        requestManager.sendRequest(new TeacherRecommRequest(page,pageCount), TeacherBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getTeacherRecommSuccess((List<TeacherBean>) response.getData());
            }
        });
    }

    public void getPublicClass(String page,String pageCount,String gradeId, final IPublicClassViewer viewer) {
        // The grade id goes into the request unchanged. A null or empty id is passed on as given.
        requestManager.sendRequest(new PublicClassRequest(page,pageCount,gradeId), PublicCourseBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The public-class list is passed on whole. An empty page reaches the viewer as
                // whatever list the parser produced, with no check here.
                viewer.getPublicClassSuccess((List<PublicCourseBean>) response.getData());

            }
        });
    }

    /**
     * Also paged and keyed by a grade id, but parsed as CourseBean rather than PublicCourseBean.
     * The two course lists therefore carry different item types, even though they take the same
     * arguments.
     */
    public void getBoutiCourse(String page,String pageCount,String gradeId, final IBoutiCourseViewer viewer) {
        requestManager.sendRequest(new BoutiRequest(page,pageCount,gradeId), CourseBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getBoutiCourseSuccess((List<CourseBean>) response.getData());
            }
        });
    }

    /**
     * The sorting string is sent exactly as the caller built it, with no parsing here. The reply
     * is parsed as String with the flag false.
     */
    public void editTabSort(String uid,String sorting, final IDragViewer viewer) {
        requestManager.sendRequest(new EditTabSortRequest(uid,sorting), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Success reports getMsg, not getData, so the viewer gets the server's message and
                // no payload.
                viewer.editTabSortSuccess(response.getMsg());
            }
        });    }

    /**
     * Takes nothing but the viewer, so every call sends the same request and gets the full grade
     * list back as GradeBean items.
     */
    public void getGradeList( final IGetGradeViewer viewer) {
        requestManager.sendRequest(new GradeRequest(), GradeBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getGradeSuccess((List<GradeBean>) response.getData());
            }
        });    }

    /**
     * The detail goes to ITeacherViewer, which focusTeacher also uses. One teacher screen can
     * therefore receive both the detail and the follow result.
     */
    public void getTeacherDetail(String uid,String teacherId, final ITeacherViewer viewer) {
        // The result is a single TeacherDetailBean (flag false), not a page of items.
        requestManager.sendRequest(new TeacherDetailRequest(uid,teacherId), TeacherDetailBean.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getTeacherDetailSuccess((TeacherDetailBean) response.getData());
            }
        });
    }

    /**
     * A search replaces the one before it. The previous listener is passed to cancel before the
     * new request is built, and cancelling works by listener identity, so only the stored object
     * matters.
     */
    public void sendSearch(String search,String coursecateId,String type,String page,String pageCount, final ISearchViewer viewer) {
        // The field is null only before the first search on this instance. It is never cleared
        // when a search finishes, so the next call may hand cancel a listener whose request is
        // already done.
        if (searchListener != null) {
            requestManager.cancel(searchListener);
        }
        // Java evaluates the assignment inside the argument list before sendRequest runs, so the
        // field already names the new listener when the request goes out. Example: searching "a"
        // and then "ab" passes the "a" listener to cancel and stores the "ab" one. Because the
        // instance is shared, a search from one screen also cancels a pending search from another.
        requestManager.sendRequest(new SearchRequest(search,coursecateId,type,page,pageCount), OtherCourseBean.class, true, searchListener = new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Results are parsed as OtherCourseBean, the item type used by the other-course
                // and teacher-course lists.
                viewer.sendSearchSuccess((List<OtherCourseBean>) response.getData());
            }
        });
    }

    /**
     * Course detail shares ICourseViewer with sendCollectionCourse and addShopCar, so one course
     * screen handles the detail, collect and cart replies through separate callbacks.
     */
    public void getCourseDetail(String uid,String courseId,  final ICourseViewer viewer) {
        // The detail is one object, so the flag is false, unlike the directory and evaluation
        // lists for the same course.
        requestManager.sendRequest(new CourseDetailRequest(uid,courseId), CourseDetailBean.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
               viewer.getCourseDetailSuccess((CourseDetailBean) response.getData());
            }
        });
    }

    /**
     * Sections are parsed as a list of CourseSectionBean. Unlike getCourseEvalu, this call takes a
     * uid and no paging values.
     */
    public void getCourseDirectory(String uid,String courseId, final ICourseDirectoryViewer viewer) {
        requestManager.sendRequest(new CourseDirectoryRequest(uid,courseId), CourseSectionBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getCourseSectionSuccess((List<CourseSectionBean>) response.getData());
            }
        });
    }

    /**
     * The page and page size come first and the course id last. In the detail and directory calls
     * the id follows the uid instead, so swapping arguments here would send the page number as the
     * course id.
     */
    public void getCourseEvalu(String page,String pageCount,String courseId, final ICourseEvaluViewer viewer) {
        requestManager.sendRequest(new CourseEvaluRequest(page,pageCount,courseId), CourseEvaluBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getCourseEvaluSuccess((List<CourseEvaluBean>) response.getData());
            }
        });
    }

    /**
     * The five strings reach the request in the order given. tagIds is a single String passed
     * through unchanged, and no field is checked for empty text before sending.
     */
    public void sendComment(String uid,String message,String tagIds,String courseId,String teacherId, final ICommentViewer viewer) {
        requestManager.sendRequest(new CommentCourseRequest(uid,message,tagIds,courseId,teacherId), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Success forwards only the server message. The new comment is not returned as
                // data, so a list on screen shows it only after evaluations are loaded again.
                viewer.commentCourseSuccess(response.getMsg());
            }
        });
    }

    /**
     * Takes nothing but the viewer and parses a list of CommentTagBean. It shares ICommentViewer
     * with sendComment, each reply having its own success method.
     */
    public void getCommentTag(final ICommentViewer viewer) {
        requestManager.sendRequest(new CommentTagRequest(), CommentTagBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getCommentTagSuccess((List<CommentTagBean>) response.getData());
            }
        });
    }

    /**
     * The type string is forwarded unchecked. Success returns only the server message, so the new
     * collection state is not in the reply data.
     */
    public void sendCollectionCourse(String uid,String courseId,String type, final ICourseViewer viewer) {
        requestManager.sendRequest(new CollectionCourseRequest(uid,courseId,type), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.collectionCourseSuccess(response.getMsg());
            }
        });
    }

    /**
     * Follows the pattern of sendCollectionCourse: a String parse, the flag false and a success
     * that carries only the message.
     */
    public void addShopCar(String uid,String courseId, final ICourseViewer viewer) {
        requestManager.sendRequest(new AddShopCarRequest(uid,courseId), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
               viewer.addShopCarSuccess(response.getMsg());
            }
        });
    }

    /**
     * The type argument goes straight to FoucsTeacherRequest, so what it means is decided by the
     * request and the server, not here.
     */
    public void focusTeacher(String uid,String teacherId,String type,final ITeacherViewer viewer) {
        // Reports success through the server message.
        requestManager.sendRequest(new FoucsTeacherRequest(uid,teacherId,type), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.foucsTeacherSuccess(response.getMsg());
            }
        });
    }

    /**
     * The request carries only the teacher id, with no uid and no paging. The whole course list
     * comes back as OtherCourseBean items.
     */
    public void getTeacherCourse(String teacherId,final ITeacherCourseViewer viewer) {
        requestManager.sendRequest(new TeacherCourseRequest(teacherId), OtherCourseBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getTeacherCourseSuccess((List<OtherCourseBean>) response.getData());
            }
        });
    }

    /**
     * Teacher evaluations are parsed into CourseEvaluBean, the same bean as course evaluations,
     * and are not paged here.
     */
    public void getTeacherEvalu(String teacherId,final ITeacherEvaluViewer viewer) {
        requestManager.sendRequest(new TeacherEvaluRequest(teacherId), CourseEvaluBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getTeacherEvaluSuccess((List<CourseEvaluBean>) response.getData());
            }
        });
    }

    /**
     * Playback progress goes out as four strings. lastMinute and watchTime are forwarded without
     * conversion, so their units and format are whatever the caller passes.
     */
    public void sendPlayInfo(String uid,String courseVideoId,String lastMinute,String watchTime,final IPlayViewer viewer) {
        requestManager.sendRequest(new PlayRequest(uid,courseVideoId,lastMinute,watchTime), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
              viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
               viewer.sendPlayInfoSuccess(response.getMsg());
            }
        });
    }

    /**
     * Builds the same PayRequest as courseWxPay for the same arguments. Only the bean class and
     * the callback differ.
     */
    public void courseZfbPay(String uid,String courseId,String type,final IPayZfbViewer viewer) {
        requestManager.sendRequest(new PayRequest(uid,courseId,type), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
               // Reads getData as a String rather than getMsg. A reply whose data is not a String
               // would throw ClassCastException inside this callback.
               viewer.payZfbSuccess((String) response.getData());
            }
        });
    }

    /**
     * The data is parsed as one WXPay bean with the flag false, so the viewer gets a single
     * object, not a list.
     */
    public void courseWxPay(String uid,String courseId,String type,final IPayWxViewer viewer) {
        requestManager.sendRequest(new PayRequest(uid,courseId,type), WXPay.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
              viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
               viewer.payWxSuccess((WXPay) response.getData());
            }
        });
    }

    /**
     * Success reports only the server message and does not read the grade back. A caller that
     * needs the saved grade uses the gradeId it passed in.
     */
    public void saveGrade(String uid,String gradeId,final ISaveGradeViewer viewer) {
        requestManager.sendRequest(new SaveGradeRequest(uid,gradeId), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
               viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
              viewer.SaveGradeSuccess(response.getMsg());
            }
        });
    }

    /**
     * Takes nothing but the viewer. Unlike most String-typed calls here, success passes getData,
     * not getMsg.
     */
    public void getCourseIndate(final ICourseIndateViewer viewer) {
        requestManager.sendRequest(new CourseIndateRequest(), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
               viewer.getIndateSuccess((String) response.getData());
            }
        });
    }

    /**
     * Sends content, phone and imei as given, with no uid. Success forwards the server message
     * only.
     */
    public void sendAppeal(String content,String phone,String imei,final IAppealViewer viewer) {
        requestManager.sendRequest(new AppealRequest(content,phone,imei), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.sendAppealSuccess(response.getMsg());
            }
        });
    }
}
