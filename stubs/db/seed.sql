-- Seed data for the stand-in databases (see README); loading it again restores this state.
-- The registry holds no registration: the app's licence stays in force.
DELETE FROM entregas_registro.tb_registro;
DELETE FROM entregas_registro.tb_log;

USE entregas_redecentral;
DELETE FROM tb_entregadores;
DELETE FROM tb_usuarios;
DELETE FROM tb_clientes;
DELETE FROM tb_filiais;
DELETE FROM tb_vendas;
DELETE FROM tb_rotas;
DELETE FROM tb_rotas_pos;
DELETE FROM tb_entregas;
DELETE FROM tb_rotas_detalhes;

INSERT INTO tb_entregadores (id_entregador, nome_entregador, endereco_entregador, numero_entregador, bairro_entregador, cidade_entregador, celular_entregador) VALUES
    (1, 'João Silva', 'Rua Dom Pedro II', '100', 'Centro', 'Porto Velho', '69999990001'),
    (2, 'Pedro Souza', 'Rua Almirante Barroso', '200', 'Centro', 'Porto Velho', '69999990002'),
    (3, 'Ana Costa', 'Rua Jose de Alencar', '300', 'Centro', 'Porto Velho', '69999990003');

-- joao: active courier with an open route; pedro: inactive courier; ana: courier without a route;
-- maria: an administrator, no courier; carlos: a supervisor
INSERT INTO tb_usuarios (id, usuario, senha, nome_usuario, permissao, ativo, unique_id, id_entregador) VALUES
    (1, 'joao', '1234', 'João Silva', 'E', 'S', NULL, 1),
    (2, 'pedro', '1234', 'Pedro Souza', 'E', 'N', NULL, 2),
    (3, 'ana', '1234', 'Ana Costa', 'E', 'S', NULL, 3),
    (4, 'maria', '1234', 'Maria Lima', 'A', 'S', NULL, NULL),
    (5, 'carlos', '1234', 'Carlos Supervisor', 'S', 'S', NULL, NULL);

INSERT INTO tb_filiais (id_filial, cod_filial, razao_social, apelido, cor, endereco, numero, bairro, cidade, complemento, latitude, longitude) VALUES
    (1, 10, 'Rede Central Matriz', 'Matriz', '#1565C0', 'Avenida Sete de Setembro', '1000', 'Centro', 'Porto Velho', '', -8.7612, -63.9004);

INSERT INTO tb_clientes (cod_cliente, nome_cliente, endereco, numero, bairro, cidade, complemento, latitude, longitude) VALUES
    (501, 'Mercado Bom Preço', 'Rua Tenreiro Aranha', '55', 'Olaria', 'Porto Velho', 'Loja 1', -8.7650, -63.8960),
    (502, 'Padaria Pão Quente', 'Rua Getulio Vargas', '1200', 'São Cristóvão', 'Porto Velho', '', -8.7700, -63.8900),
    (503, 'Farmácia Saúde', 'Avenida Carlos Gomes', '870', 'Caiari', 'Porto Velho', 'Sala 2', -8.7580, -63.8850);

INSERT INTO tb_vendas (id_venda, cod_cliente, cod_filial) VALUES
    (100, 501, 10), (101, 502, 10), (102, 503, 10);

-- route 1 is open (started, not closed); route 2 of the same courier is closed
INSERT INTO tb_rotas (id_rota, id_entregador, nome_usuario, data_lancamento, data_inicio, data_fechamento, data_alteracao) VALUES
    (1, 1, 'Carlos Supervisor', '2024-05-01 07:00:00', '2024-05-01 08:30:00', NULL, '2024-05-01 08:30:00'),
    (2, 1, 'Carlos Supervisor', '2024-04-30 07:00:00', '2024-04-30 08:00:00', '2024-04-30 18:00:00', '2024-04-30 18:00:00');

INSERT INTO tb_rotas_pos (id_rota_pos, id_rota, ordem, id_venda, id_filial) VALUES
    (11, 1, 1, NULL, 1),
    (12, 1, 2, 100, NULL),
    (13, 1, 3, 101, NULL),
    (14, 1, 4, 102, NULL),
    (15, 1, 5, NULL, 1),
    (21, 2, 1, NULL, 1);

INSERT INTO tb_entregas (id_rota_pos, id_venda, status, status_msg) VALUES
    (11, NULL, 'Entregue', ''),
    (12, 100, 'Entregue', ''),
    (13, 101, 'Andamento', ''),
    (14, 102, 'Andamento', ''),
    (15, NULL, 'Andamento', ''),
    (21, NULL, 'Entregue', '');
