package app.talnetec.com.talnetec.ui.passport;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.talnetec.com.talnetec.R;

// Sets up the screen and shows either the user agreement or the privacy policy,
// chosen by the "zc" intent extra.
public class FwbActivity extends AppCompatActivity {
    /**
     * HTML markup for one of the two documents, rendered by Html.fromHtml on line 288 only when
     * the "zc" extra is non-zero. The inline styles and "\n" breaks inside the string are markup,
     * not screen layout. Html.fromHtml handles only a limited tag and style set and collapses the
     * whitespace, so paragraph spacing comes from the <p> tags.
     */
    private String yixsi = "<p style=\"text-align:center;line-height:191%\">\n" +
            "    <strong><span style=\"font-size:37px;line-height:191%\">“</span></strong><strong><span style=\"font-size:37px;line-height:191%\">过来玩”APP用户使用服务协议</span></strong>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">一、特别提示</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">在此特别提醒您（用户）在注册成为本APP用户之前，请认真阅读《过来玩APP用户服务协议》（以下简称“协议”），确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。您同意并点击确认本协议条款且完成注册程序后，才能成为本APP的正式注册用户，并享受本APP的各类服务。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。若您不同意本协议，或对本协议中的条款存在任何疑问，请您立即停止本APP用户注册程序，并可以选择不使用本网站服务。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">本协议约定本APP与用户之间关于“在线购买景区门票、住宿预订、美食预订、商城特产预订、视频直播”等服务（以下简称“服务”）的权利义务。“用户”是指注册、登录、使用本服务的个人、单位。本协议可由本APP随时更新，更新后的协议条款一旦公布即代替原来的协议条款，恕不再另行通知，用户可在本APP中查阅最新版协议条款。在修改协议条款后，如果用户不接受修改后的条款，请立即停止使用本APP提供的服务，用户继续使用本APP提供的服务将被视为接受修改后的协议。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">二、账号注册</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、用户在使用本服务前需要注册一个“过来玩”账号。“过来玩”账号应当使用手机号码绑定注册，请用户使用尚未与“过来玩”账号绑定的手机号码，以及未被过来玩APP封禁的手机号码注册“过来玩”账号。本APP可以根据用户需求或产品需要对账号注册和绑定的方式进行变更，而无须事先通知用户。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、如果注册申请者有被本APP封禁的先例或涉嫌虚假注册及滥用他人名义注册，及其他不能得到许可的理由，本APP将拒绝其注册申请。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">3</span><span style=\"font-size:19px\">、鉴于“过来玩”账号的绑定注册方式,您同意本APP在注册时将允许您的手机号码等信息用于注册。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">4</span><span style=\"font-size:19px\">、在用户注册及使用本APP服务时,本APP需要搜集能识别用户身份的个人信息以便本APP可以在必要时联系用户,或为用户提供更好的使用体验。本APP搜集的信息包括但不限于用户的姓名、地址；本APP同意对这些信息的使用将受限于第三条用户个人隐私信息保护的约束。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">三、账户安全</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、用户一旦注册成功,成为本APP的用户,将得到一个用户名和密码,并有权利使用自己的用户名及密码随时进行登陆本APP。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、用户对用户名和密码的安全负全部责任,同时对以其用户名进行的所有活动和事件负全部责任。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">3</span><span style=\"font-size:19px\">、用户不得以任何形式擅自转让或授权他人使用自己的本APP用户名。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">4</span><span style=\"font-size:19px\">、用户对密码加以妥善保管,切勿将密码告知他人,因密码保管不善而造成的所有损失由用户自行承担。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">5</span><span style=\"font-size:19px\">、如果用户泄漏了密码,有可能因此导致不利的法律后果出现,不管任何原因导致用户的密码安全受到威胁,应当立即第一时间和本APP客服人员取得联系,否则后果自负。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">四、用户声明与保证</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、用户承诺本人系具有完全民事行为能力的民事主体,且具有达成交易履行其义务的能力。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、用户有义务在注册时提供自己的真实资料,并保证诸如手机号码、姓名、所在地区等内容的有效性及安全性,保证本APP工作人员可以通过上述联系方式与用户取得联系。同时,用户也有义务在相关资料实际变更时及时更新有关注册资料。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">3</span><span style=\"font-size:19px\">、用户通过使用本APP的过程中所制作、上载、复制、发布、传播的任何內容,包括但不限于账号头像、名称、用户说明等注册信息及认证资料,或文字、语音、图片、视频、图文等发送、回复和相关链接页面,以及其他使用账号或接受本服务所产生的内容,不得违反国家相关法律法规,包含但不限于如下原则:</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(1)</span><span style=\"font-size:19px\">违反宪法所确定的基本原则的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(2)</span><span style=\"font-size:19px\">危害国家安全,泄露国家秘密,颠覆国家政权,破坏国家统一的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(3)</span><span style=\"font-size:19px\">损害国家名誉、荣誉和利益的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(4)</span><span style=\"font-size:19px\">煽动民族仇恨、民族歧视,破坏民族团结的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(5)</span><span style=\"font-size:19px\">破坏国家宗教政策,宣扬邪教和封建迷信的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(6)</span><span style=\"font-size:19px\">散布谣言,扰乱社公秩序,破坏社会稳定的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(7)</span><span style=\"font-size:19px\">散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(8)</span><span style=\"font-size:19px\">侮辱或者诽谤他人,侵害他人合法权益的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(9)</span><span style=\"font-size:19px\">含有法律、行政法规禁止的其他内容的。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">4</span><span style=\"font-size:19px\">、用户不得利用本APP账号或本服务制作、上载、复制、发布、传播干扰本APP的正常运营以及侵犯其他用户或第三方合法权益的内容：</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(1)</span><span style=\"font-size:19px\">含有任何性或性暗示的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(2)</span><span style=\"font-size:19px\">含有辱骂、恐吓、威胁内容的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(3)</span><span style=\"font-size:19px\">含有骚扰、垃圾广告、恶意信息、诱骗信息的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(4)</span><span style=\"font-size:19px\">涉及他人隐私、个人信息或资料的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(5)</span><span style=\"font-size:19px\">侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">(6)</span><span style=\"font-size:19px\">含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权益内容的信息。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">五、服务内容</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、本APP是由示例平台运营方提供的全域智慧旅游 跨境电商平台,用户通过本APP可进行线上购买景区门票、住宿预订、美食预订、商城地方特产预订、生活服务预订、智慧停车、智慧景区导览、视频直播等服务。具体服务内容由本APP根据实际情况提供。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、本APP有权随时审核或删除用户发布/传播的涉嫌违法或违反社会主义精神文明,或者被本APP认为不妥当的内容(包括但不限于文字、语音、图片、视频图文等)。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">3</span><span style=\"font-size:19px\">、用户通过本APP完成的服务交易信息以平台发布的相应订单信息为准。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">4</span><span style=\"font-size:19px\">、所有发给用户的通告及其他消息都可通过APP或者用户所提供的联系方式发送。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">六、服务的终止</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、在下列情况下,本APP有权终止向用户提供服务；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（1）在用户违反本服务协议相关规定时，本APP有权终止向该用户提供服务；如该用户再一次直接或间接或以他人名义注册为用户的，一经发现，本APP有权直接单方面终止向该用户提供服务；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（2）如本APP通过用户提供的信息与用户联系时，发现用户在注册时填写的联系方式已不存在或无法接通，本APP以其它联系方式通知用户更改，而用户在三个工作日内仍未能提供新的联系方式，本APP有权单方终止向该用户提供服务；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（3）用户不得通过程序或人工方式进行刷量或作弊，若发现用户有作弊行为，本APP将立即终止服务，并有权扣留该账户内金额抵作罚金；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（4）一旦本APP发现用户提供的数据或信息中含有虚假内容，本APP有权随时终止向该用户提供服务；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（5）本服务条款终止或更新时，用户明示不愿接受新的服务条款；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（6）其他本APP认为需要终止服务的情况。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、服务终止后，本APP没有义务为用户保留原账号中或与之相关的任何信息，或转发任何未曾阅读或发送的信息给用户或第三方。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">3</span><span style=\"font-size:19px\">、用户理解并同意：即便在本协议终止及用户的服务被终止后，本APP仍有权：</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（1）继续保存您的用户信息；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（2）继续向用户主张在其使用本APP平台服务期间因违反法律法规、本协议及平台规则而应承担的责任。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">七、服务的变更、中断</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、鉴于网络服务的特殊性，用户需同意本APP会变更、中断部分或全部的网络服务，并删除（不再保存）用户在使用过程中提交的任何资料，而无需通知用户，也无需对任何用户或任何第三方承担任何责任。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、本APP需要定期或不定期地对提供网络服务的平台进行检测或者更新，如因此类情况而造成网络服务在合理时间内的中断，本APP无需为此承担任何责任。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">八、服务条款修改</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、本APP有权随时修改本服务条款的任何内容，一旦本服务条款的任何内容发生变动，本APP将会通过适当方式向用户提示修改内容。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、如果不同意本APP对本服务条款所做的修改，用户有权停止使用APP服务。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">3</span><span style=\"font-size:19px\">、如果用户继续使用APP服务，则视为用户接受本APP对本服务条款所做的修改变更。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">九、免责与赔偿声明</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、若本APP已经明示其服务提供方式发生变更并提醒用户注意事项，用户未按要求操作所产生的一切后果由用户自行承担。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、用户明确同意其使用本APP所存在的风险将完全由其自己承担，并确认因其使用本APP而产生的一切后果也由其自己承担。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">3</span><span style=\"font-size:19px\">、用户同意保障和维护本APP及其他用户的利益，由于用户在使用本APP有违法、不真实、不正当、侵犯第三方合法权益的行为，或用户违反本协议项下的任何条款而给本APP及任何其他第三方造成损失，用户同意承担由此造成的损害赔偿责任。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">十、隐私声明</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、适用范围：</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（1）在用户注册本APP账户时，根据要求提供的个人注册信息；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（2）在用户使用本APP，或访问其相关网页时，本APP自动接收并记录的用户浏览器上的服务器数值，包括但不限于IP地址等数据及用户要求取用的网页记录。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、信息使用：</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（1）本APP不会向任何人出售或出借用户的个人信息，除非事先得到用户的许可；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（2）本APP亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播用户的个人信息。任何用户如从事上述活动，一经发现，本APP有权立即终止与该用户的服务协议，查封其账号，并保留追究该用户相应责任的权利；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（3）为达到服务用户的目的，本APP可能通过使用用户的个人信息，向用户提供服务，包括但不限于向用户发出产品和服务信息，或者与本APP合作伙伴共享信息以便他们向用户发送有关其产品和服务等的相关信息。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">3</span><span style=\"font-size:19px\">、信息披露：用户的个人信息将在下述情况下部分或全部被披露：</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（1）经用户同意，向第三方披露；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（2）根据法律的有关规定，或行政司法机关的要求，向第三方或者行政、司法机关披露；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（3）如果用户出现违反中国有关法律或者网站政策的情况，需要向第三方披露；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（4）为提供用户所要求的产品和服务，而必须和第三方分享用户的个人信息；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（5）其它本APP根据法律或者网站政策认为合适的披露；</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">（6）用户使用本APP时提供的银行账户信息，本APP将严格履行保密义务。</span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"font-size:19px;line-height:115%\">十一、其他</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">1</span><span style=\"font-size:19px\">、本APP郑重提醒用户注意本协议中免除本APP责任和限制用户权利的条款，请用户仔细阅读，慎重考虑风险。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">2</span><span style=\"font-size:19px\">、本协议的效力、解释及纠纷的解决，适用于中华人民共和国法律。若用户和本APP之间发生任何纠纷或争议，首先通过友好协商进行解决，协商不成的，用户同意将纠纷或争议提交遵化市人民法院管辖。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">3</span><span style=\"font-size:19px\">、本协议的任何条款无论因何种原因无效或不具可执行性，其余条款仍有效，对双方具有约束力。</span>\n" +
            "</p>\n" +
            "<p style=\"text-indent:37px;line-height:normal\">\n" +
            "    <span style=\"font-size:19px\">4</span><span style=\"font-size:19px\">、本协议最终解释权归示例平台运营方所有，并且保留一切解释和修改的权利。<a></a></span>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <br/>\n" +
            "</p>";

    /**
     * Reads the "zc" extra once here. The text does not change while the screen is open, and
     * nothing else in the activity updates it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call. Without it, bt, fh and fwb would
        // all be null and the setText and setOnClickListener calls below would throw.
        setContentView(R.layout.activity_fwb);
        TextView bt = findViewById(R.id.bt);
        ImageView fh = findViewById(R.id.fh);
        // The back image only closes this screen. No result is set for the caller, so the caller
        // cannot tell whether the user read the document.
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous screen in the back stack, the same as the system back
                // button.
                finish();
            }
        });
        TextView fwb = findViewById(R.id.fwb);
        // The default of 0 means a missing extra gives the same result as an explicit 0. Any other
        // value, negative or positive, selects the second branch.
        int zc = getIntent().getIntExtra("zc", 0);
        // Only 0 picks the user agreement with the "用户协议" title. Every other value picks the
        // string in yixsi with the "隐私政策" title. Each body and its title are set in the same
        // branch so they stay paired.
        if (zc == 0) {
            // The single-argument Html.fromHtml is the legacy overload, and it works on every API
            // level this activity can run on. The result is a Spanned, so TextView renders the
            // bold and paragraph breaks, not raw tags.
            fwb.setText(Html.fromHtml(user));
            bt.setText("用户协议");
        } else {
            // yixsi is parsed on every onCreate, including after a configuration change such as
            // rotation. For a string of this length, the parse runs on the main thread before the
            // first frame.
            fwb.setText(Html.fromHtml(yixsi));
            bt.setText("隐私政策");
        }
    }
}
