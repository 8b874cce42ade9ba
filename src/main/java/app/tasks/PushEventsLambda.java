package app.tasks;

import com.elnetix.treasureofaztecgods.EntryApp;
import com.elnetix.treasureofaztecgods.MainActivity;

import java.util.Iterator;

import m6.p_2;

import n6.j_2;

import v6.c0_2;
import v6.d0_2;
import v6.x_2;

import app.model.ConfigResponse;

/**
 * Coroutine body of [MainActivity.tryToPushEvents].
 * Sends the stored events one by one until a request succeeds.
 */
@i6.e_2(c = "com.elnetix.treasureofaztecgods.MainActivity$tryToPushEvents$1", f = "MainActivity.kt", l = {339, 349}, m = "invokeSuspend")
public final class PushEventsLambda extends i6.h_2 implements p_2 {

    public final MainActivity activity;
    public final String tag;
    public final j_2 state;
    public int stateIndex;
    public Iterator savedIterator;
    public String savedTag;
    public MainActivity currentActivity;
    // Holds the coroutine scope at first, then is reused to hold state across each suspension.
    public Object scope;

    public PushEventsLambda(j_2 state, MainActivity activity, String tag, g6.d_2<? super PushEventsLambda> continuation) {
        super(continuation);
        this.state = state;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final g6.d_2<d6.i_2> create(Object value, g6.d_2<?> continuation) {
        PushEventsLambda lambda = new PushEventsLambda(state, activity, tag, (g6.d_2) continuation);
        lambda.scope = value;
        return (g6.d_2<d6.i_2>) (g6.d_2) lambda;
    }

    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        return ((PushEventsLambda) (Object) create((x_2) coroutineScope, (g6.d_2) continuation)).invokeSuspend(d6.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Iterator iterator = null;
        String tag = null;
        MainActivity activity = null;
        j_2 state = null;
        Iterator iterator2 = null;
        String tag2 = null;
        MainActivity activity2 = null;
        j_2 state2 = null;
        int nextState = 0;
        h6.a_2 label = h6.a_2.COROUTINE_SUSPENDED;

        // stateIndex 0 is the first run, 1 resumes after sendPostEventRequest, and 2 resumes after
        // the pause that follows a failed send.
        int stateIndex = this.stateIndex;
        switch (stateIndex) {
            case 0:
                w4.a_2.X(result);
                x_2 coroutineScope = (x_2) this.scope;
                state = this.state;
                activity = this.activity;
                tag = this.tag;
                nextState = 0;
                break;
            case 1:
                iterator2 = this.savedIterator;
                tag2 = this.savedTag;
                activity2 = this.currentActivity;
                state2 = (j_2) this.scope;
                w4.a_2.X(result);
                nextState = 2;
                break;
            case 2:
                iterator = this.savedIterator;
                tag = this.savedTag;
                activity = this.currentActivity;
                state = (j_2) this.scope;
                w4.a_2.X(result);
                nextState = 1;
                break;
            default:
                throw new IllegalStateException(r.c.m(-8263517074761L));
        }

        // nextState 0 reloads the event list, 1 sends the next event, and 2 handles the Boolean
        // result of a send.
        while (true) {
            switch (nextState) {
                case 0: {
                    // This body sets state.c only after a successful send, so a finished push ends
                    // here.
                    if (state.c) {
                        return d6.i_2.a;
                    }
                    EntryApp.Companion companion = EntryApp.COMPANION;
                    ConfigResponse resolver = EntryApp.prefs;
                    // With no prefs or no events, control returns to this check without
                    // suspending, repeating until state.c is set or events appear.
                    if (resolver == null) {
                        nextState = 0;
                        continue;
                    }
                    Iterable events = resolver.getEvents();
                    if (events == null) {
                        nextState = 0;
                        continue;
                    }
                    iterator = events.iterator();
                    nextState = 1;
                    continue;
                }
                case 1: {
                    if (iterator.hasNext()) {
                        String item = (String) iterator.next();
                        r.c.g(tag, r.c.m(-8744553411913L));
                        // Every local is saved into fields and stateIndex is set before the call,
                        // because a suspended call resumes through case 1 from these fields only.
                        this.scope = state;
                        this.currentActivity = activity;
                        this.savedTag = tag;
                        this.savedIterator = iterator;
                        this.stateIndex = 1;
                        Object trackingEvent = MainActivity.sendPostEventRequest(activity, item, tag, this);
                        if (trackingEvent == label) {
                            return label;
                        }
                        activity2 = activity;
                        tag2 = tag;
                        iterator2 = iterator;
                        state2 = state;
                        result = trackingEvent;
                        nextState = 2;
                        continue;
                    }
                    // After the last event fails, the list is fetched again and sending restarts
                    // from its first item.
                    nextState = 0;
                    continue;
                }
                default: {
                    boolean success = ((Boolean) result).booleanValue();
                    if (success) {
                        // Marks the push as done so no further event is sent, and records this in
                        // storage.
                        state2.c = success;
                        int flags = MainActivity.NO_FLAGS;
                        activity2.getStorage().setStatus(r.c.m(-8310761715017L));
                        activity2.getStorage().setEventsPushed(true);
                        return d6.i_2.a;
                    }
                    // Saved again so that case 2 can restore the same iterator after the pause.
                    this.scope = state2;
                    this.currentActivity = activity2;
                    this.savedTag = tag2;
                    this.savedIterator = iterator2;
                    this.stateIndex = 2;
                    // Suspends before trying the next event.
                    v6.g_2 suspension = new v6.g_2<>(w4.a_2.z(this));
                    suspension.p();
                    // Uses the dispatcher from the context when it is a d0_2, otherwise c0_2.a.
                    g6.f_2.b_2 dispatcher = suspension.g.b(g6.e_2.a_2.c);
                    d0_2 interceptor = dispatcher instanceof d0_2 ? (d0_2) dispatcher : null;
                    if (interceptor == null) {
                        interceptor = c0_2.a;
                    }
                    interceptor.S(suspension);
                    Object suspendResult = suspension.o();
                    // A result that is not the suspended marker is treated as unit, so the loop
                    // goes straight on to the next event.
                    if (suspendResult != h6.a_2.COROUTINE_SUSPENDED) {
                        suspendResult = d6.i_2.a;
                    }
                    if (suspendResult == label) {
                        return label;
                    }
                    iterator = iterator2;
                    tag = tag2;
                    activity = activity2;
                    state = state2;
                    nextState = 1;
                    continue;
                }
            }
        }
    }
}
