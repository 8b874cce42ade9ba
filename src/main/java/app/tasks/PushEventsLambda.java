/*
 * Runs a retry loop as a resumable state machine. It reads the event list from EntryApp.config,
 * sends each item with the payload through MainActivity.sendTrackingEvent, and finishes after the
 * first send that returns true by setting sentFlag and updating the activity's prefs store. It
 * also ends as soon as sentFlag is found already set. A failed send, or a missing or empty list,
 * leads to a one-second delay before going on. Before each suspension the live locals are copied
 * into fields, and stateIndex tells invokeSuspend which ones to reload when it resumes.
 */
package app.tasks;

import com.elnetix.treasureofaztecgods.EntryApp;
import com.elnetix.treasureofaztecgods.MainActivity;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import model.ConfigResponse;

import runtime.HiddenStrings;

/**
 * Coroutine body launched by [MainActivity.onCreate].
 * Sends the stored events one by one until a request succeeds.
 */
@DebugMetadata(c = "com.elnetix.treasureofaztecgods.MainActivity$tryToPushEvents$1", f = "MainActivity.kt", l = {339, 349}, m = "invokeSuspend")
public final class PushEventsLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    public final String payload;
    // Shared by reference; once its element is true, the loop ends at its next state 0 check and
    // no further event is sent.
    public final Ref.BooleanRef sentFlag;
    public int stateIndex;
    // Keeps the place in the event list across a suspension, so a resumed loop continues with the
    // following item instead of the first.
    public Iterator savedIterator;
    public String savedPayload;
    public MainActivity currentActivity;
    // Holds the coroutine scope at first, then is reused to hold sentFlag across each suspension.
    public Object scope;

    public PushEventsLambda(Ref.BooleanRef sentFlag, MainActivity activity, String payload, Continuation<? super PushEventsLambda> continuation) {
        super(2, (Continuation) continuation);
        this.sentFlag = sentFlag;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        PushEventsLambda lambda = new PushEventsLambda(sentFlag, activity, payload, (Continuation) continuation);
        lambda.scope = value;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a new instance, so every launch has its own state fields while still
        // sharing sentFlag.
        return ((PushEventsLambda) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Locals without the 2 suffix feed states 0, 1 and 3; the suffixed copies carry one send's
        // context into the result branch.
        Iterator iterator = null;
        String payload = null;
        MainActivity activity = null;
        Ref.BooleanRef sentFlag = null;
        Iterator iterator2 = null;
        String payload2 = null;
        MainActivity activity2 = null;
        Ref.BooleanRef sentFlag2 = null;
        int nextState = 0;
        // A callee returning this marker has suspended; the body must then return it at once and
        // continues later through invokeSuspend.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // stateIndex 0 is the first run, 1 resumes after sendTrackingEvent, 2 resumes after
        // the pause that follows a failed send, and 3 after the pause while there is nothing to send.
        int stateIndex = this.stateIndex;
        switch (stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                sentFlag = this.sentFlag;
                activity = this.activity;
                payload = this.payload;
                nextState = 0;
                break;
            case 1:
                iterator2 = this.savedIterator;
                payload2 = this.savedPayload;
                activity2 = this.currentActivity;
                sentFlag2 = (Ref.BooleanRef) this.scope;
                ResultKt.throwOnFailure(result);
                // Here result holds the Boolean from sendTrackingEvent, so the loop goes straight
                // to the result branch.
                nextState = 2;
                break;
            case 2:
                iterator = this.savedIterator;
                payload = this.savedPayload;
                activity = this.currentActivity;
                sentFlag = (Ref.BooleanRef) this.scope;
                ResultKt.throwOnFailure(result);
                // After the pause that follows a failure, the saved iterator supplies the next
                // event.
                nextState = 1;
                break;
            case 3:
                payload = this.savedPayload;
                activity = this.currentActivity;
                sentFlag = (Ref.BooleanRef) this.scope;
                ResultKt.throwOnFailure(result);
                nextState = 0;
                break;
            default:
                throw new IllegalStateException(HiddenStrings.decode(-8263517074761L));
        }

        // nextState 0 reloads the event list, 1 sends the next event, 2 handles the Boolean
        // result of a send, and 3 pauses before the list is reloaded.
        while (true) {
            switch (nextState) {
                case 0: {
                    // This body sets sentFlag.element only after a successful send, so a finished push ends
                    // here.
                    if (sentFlag.element) {
                        return Unit.INSTANCE;
                    }
                    ConfigResponse config = EntryApp.config;
                    // With no config or no events, control returns to this check after a pause,
                    // repeating until sentFlag.element is set or events appear.
                    if (config == null) {
                        nextState = 3;
                        continue;
                    }
                    Iterable events = config.getEvents();
                    if (events == null) {
                        nextState = 3;
                        continue;
                    }
                    iterator = events.iterator();
                    // An empty list is handled like a missing one.
                    nextState = iterator.hasNext() ? 1 : 3;
                    continue;
                }
                case 3: {
                    // The iterator is not saved here, since state 0 builds a new one from the list
                    // after the pause.
                    this.scope = sentFlag;
                    this.currentActivity = activity;
                    this.savedPayload = payload;
                    this.stateIndex = 3;
                    if (DelayKt.delay(1000L, this) == suspended) {
                        return suspended;
                    }
                    nextState = 0;
                    continue;
                }
                case 1: {
                    // When the list runs out after failed sends, control returns to state 0, which
                    // rereads the config and begins again from the first event.
                    if (iterator.hasNext()) {
                        String item = (String) iterator.next();
                        Intrinsics.checkNotNullExpressionValue(payload, HiddenStrings.decode(-8744553411913L));
                        this.scope = sentFlag;
                        this.currentActivity = activity;
                        this.savedPayload = payload;
                        this.savedIterator = iterator;
                        this.stateIndex = 1;
                        // A send that completes without suspending hands its Boolean back here,
                        // and it is handled the same way as a resumed result.
                        Object trackingEvent = MainActivity.sendTrackingEvent(activity, item, payload, this);
                        if (trackingEvent == suspended) {
                            return suspended;
                        }
                        activity2 = activity;
                        payload2 = payload;
                        iterator2 = iterator;
                        sentFlag2 = sentFlag;
                        result = trackingEvent;
                        nextState = 2;
                        continue;
                    }
                    nextState = 0;
                    continue;
                }
                default: {
                    boolean success = ((Boolean) result).booleanValue();
                    // For example, take events a and b where a fails and b succeeds. The false
                    // result from a leads to a one-second pause, then b is sent, and its true
                    // result ends the coroutine here.
                    if (success) {
                        sentFlag2.element = success;
                        // The stored events are overwritten and eventsSent is set, so the prefs
                        // store records the push as done.
                        activity2.getPrefsStore().setEvents(HiddenStrings.decode(-8310761715017L));
                        activity2.getPrefsStore().setEventsSent(true);
                        return Unit.INSTANCE;
                    }
                    this.scope = sentFlag2;
                    this.currentActivity = activity2;
                    this.savedPayload = payload2;
                    this.savedIterator = iterator2;
                    this.stateIndex = 2;
                    // Suspends before trying the next event.
                    Object suspendResult = DelayKt.delay(1000L, this);
                    if (suspendResult == suspended) {
                        return suspended;
                    }
                    // When the delay ends without suspending, the saved locals move back and the
                    // next event is tried at once.
                    iterator = iterator2;
                    payload = payload2;
                    activity = activity2;
                    sentFlag = sentFlag2;
                    nextState = 1;
                    continue;
                }
            }
        }
    }
}
