package com.app.permisodeconducir;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.permisodeconducir.model.Exam;
import com.app.permisodeconducir.model.ExamQuestion;
import com.app.permisodeconducir.model.Question;
import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.model.Video;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * What crosses screens as a Parcel comes back whole, and a parcelled sign or video is still found
 * in its list, so the pagers open on the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void examKeepsItsAnsweredQuestions() {
        Question question = new Question();
        question.setId(3L);
        question.setQuestion("¿Qué distancia debe guardar?");
        question.setImagePath("q03.png");
        question.setVideo(new Video(1L, "Distancias", "<p>Tres segundos</p>"));
        ExamQuestion answered = new ExamQuestion();
        answered.setQuestion(question);
        answered.setAnswer("Al menos tres segundos");
        answered.setCorrect(true);
        Exam exam = new Exam();
        exam.setId(9L);
        exam.setScore(1);
        exam.setQuestions(List.of(answered, new ExamQuestion()));

        Exam copy = roundTrip(exam, Exam.CREATOR);

        assertEquals(9L, (long) copy.getId());
        assertEquals(1, copy.getScore());
        ExamQuestion first = copy.getQuestions().get(0);
        assertEquals("Al menos tres segundos", first.getAnswer());
        assertEquals(true, first.isCorrect());
        assertEquals(3L, (long) first.getQuestion().getId());
        assertEquals("q03.png", first.getQuestion().getImagePath());
        assertEquals("Distancias", first.getQuestion().getVideo().getTitle());
        assertNull(copy.getQuestions().get(1).getQuestion());
    }

    @Test
    public void parcelledSignAndVideoAreFoundInTheirLists() {
        Gson gson = new Gson();
        List<Signal> signals = List.of(
                gson.fromJson("{\"title\":\"Pare\",\"path\":\"r01.svg\",\"type\":1}", Signal.class),
                gson.fromJson("{\"title\":\"Zona escolar\",\"description\":\"Niños\",\"path\":\"p02.svg\",\"type\":2}", Signal.class));
        List<Video> videos = List.of(gson.fromJson("{\"id\":1,\"path\":\"video01.mp4\"}", Video.class),
                gson.fromJson("{\"id\":2,\"title\":\"Estacionar\",\"path\":\"video02.mp4\"}", Video.class));

        assertEquals(1, signals.indexOf(roundTrip(signals.get(1), Signal.CREATOR)));
        assertEquals(1, videos.indexOf(roundTrip(videos.get(1), Video.CREATOR)));
    }
}
